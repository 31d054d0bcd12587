/*
 * Opens LoginActivity and then finishes the calling activity, so pressing back from login does not
 * return to the H5 page; it must run on the UI thread.
 */
package com.pingan.jsbridge.component;

import android.app.Activity;
import android.content.Intent;

import com.pingan.activity.LoginActivity;

/**
 * 在 UI 线程打开原生登录页并关闭当前页面
 */
class LoginRunnable implements Runnable {
    final Activity activity;

    LoginRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
