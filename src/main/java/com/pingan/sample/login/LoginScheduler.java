/*
 * Posts a ValidationTask to run two seconds later on the calling thread's Looper, and returns to
 * the caller at once.
 */
package com.pingan.sample.login;

import android.os.Handler;

import com.pingan.sample.mvp.LoginCallback;
import com.pingan.sample.mvp.LoginModel;

public class LoginScheduler {

    public static void validateAfterDelay(LoginModel model, LoginCallback callback) {
        new Handler().postDelayed(new ValidationTask(model, callback), 2000l);
    }

}
