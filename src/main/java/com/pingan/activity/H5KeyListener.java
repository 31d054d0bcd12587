/*
 * Key listener for the container's WebView that returns false for every event, so no key is
 * consumed and the normal key handling still runs.
 */
package com.pingan.activity;

import android.view.KeyEvent;
import android.view.View;

class H5KeyListener implements View.OnKeyListener {
    final H5ContainerActivity activity;

    H5KeyListener(H5ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == 0) {
        }
        return false;
    }
}
