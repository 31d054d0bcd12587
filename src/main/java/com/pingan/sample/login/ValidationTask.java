/*
 * Runnable that checks the credentials for empty fields and reports each empty one, or success
 * when none is empty, to the callback.
 */
package com.pingan.sample.login;

import android.text.TextUtils;

import com.pingan.sample.mvp.LoginCallback;
import com.pingan.sample.mvp.LoginModel;

final class ValidationTask implements Runnable {

    final LoginModel credentials;
    final LoginCallback callback;

    ValidationTask(LoginModel credentials, LoginCallback callback) {
        this.credentials = credentials;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Both checks always run, so an empty mobile and an empty password give two callbacks;
        // null or zero-length text counts as empty, but whitespace does not.
        boolean error = false;
        if (TextUtils.isEmpty(credentials.getMobile())) {
            error = true;
            callback.onMobileEmpty();
        }
        if (TextUtils.isEmpty(credentials.getPassword())) {
            error = true;
            callback.onPasswordEmpty();
        }
        if (!error) {
            callback.onSuccess();
        }
    }
}
