/*
 * Touch listener on the last guide image that opens the H5 container when a touch lands in the
 * bottom quarter of the screen height.
 */
package com.pingan.activity;

import android.view.MotionEvent;
import android.view.View;

class GuideTouchListener implements View.OnTouchListener {
    final GuideActivity activity;
    final int touchBoundary;

    GuideTouchListener(GuideActivity activity, int touchBoundary) {
        this.activity = activity;
        this.touchBoundary = touchBoundary;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The boundary divides before multiplying. A height of 1920 gives 1920/4*3 = 1440, so
        // touches with y above 1440 count; a height of 1921 also gives 1440.
        int positionY = (int) event.getY();
        // 点击屏幕下方四分之一区域时进入H5容器
        if (positionY > touchBoundary / 4 * 3) {
            activity.openH5Container();
        }
        // Returning false leaves the event unconsumed for other handlers.
        return false;
    }
}
