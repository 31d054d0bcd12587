/*
 * Login entry for H5 pages. login posts a LoginRunnable to the UI thread, because calls from
 * JavaScript arrive on a WebView background thread.
 */
package com.pingan.jsbridge.component;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * H5 页面的 "login" 接口：打开原生登录页并关闭当前页面
 */
public class LoginService {

    private final Activity activity;

    public LoginService(Activity activity, WebView webView) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void login() {
        activity.runOnUiThread(new LoginRunnable(activity));
    }
}
