/*
 * Main-thread side of the SMS resend countdown: each timer message removes one second, then either
 * refreshes the button text or, at zero, stops the timer and restores the button.
 */
package com.pingan.activity;

import android.os.Handler;
import android.os.Message;

class CountdownCallback implements Handler.Callback {
    final LoginActivity activity;

    CountdownCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.countdownSeconds--;
        // Starting from 60, the ticks show 59 down to 1. The 60th tick reaches 0, which stops the
        // timer and sets the count back to 60 for the next run.
        if (activity.countdownSeconds <= 0) {
            activity.cancelCountdown();
            activity.countdownSeconds = 60;
            activity.resetCountdownText();
        } else {
            activity.updateCountdownText();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
