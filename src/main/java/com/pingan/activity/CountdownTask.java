/*
 * Timer task that runs on the timer's background thread and only posts an empty message, so the
 * countdown update runs on LoginActivity's handler thread.
 */
package com.pingan.activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final LoginActivity activity;

    CountdownTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
