/*
 * Draws a 6dp-tall strip of four coloured blocks side by side, each a quarter of the screen's
 * pixel width, as a title divider.
 */
package com.pingan.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.pingan.util.DisplayUtils;

public class TitleDividerView extends View {

    private Paint paint;
    private static final String[] colors = {"#ffc600", "#95d3ce", "#ff6600", "#a0c458"};

    public TitleDividerView(Context context) {
        super(context);
        init();
    }

    public TitleDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleDividerView(Context context,
                            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TitleDividerView(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {
        // Clears the skip-drawing flag so onDraw is called.
        setWillNotDraw(false);
        paint = new Paint(); // 画笔
        paint.setAntiAlias(true); // 抗锯齿
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = (int) DisplayUtils.dpToPx(getContext(), 6.0f);
        int width = this.getContext().getResources().getDisplayMetrics().widthPixels;
        // Widths come from the display, not from the view's measured size, and the divisor 4
        // matches the number of colours; integer division drops the remainder.
        int w = width / 4;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(Color.parseColor(colors[i]));
            if (i < colors.length - 1) {
                canvas.drawRect(w * i, 0, w * (i + 1), height, paint);
            } else {
                canvas.drawRect(w * i, 0, width, height, paint);
            }
        }
    }
}
