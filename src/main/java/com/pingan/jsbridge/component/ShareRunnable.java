/*
 * Runs on the UI thread to build a SharePopupWindow from the share items WeChatShareManager
 * currently holds. It passes the WebView and the page's title, description and url to the window's
 * show method.
 */
package com.pingan.jsbridge.component;

import android.app.Activity;
import android.webkit.WebView;

import com.pingan.api.WeChatShareManager;
import com.pingan.view.SharePopupWindow;

import java.util.HashMap;

/**
 * 在 UI 线程弹出分享窗口
 */
class ShareRunnable implements Runnable {
    final Activity activity;
    final WebView webView;
    final HashMap<String, String> params;

    ShareRunnable(Activity activity, WebView webView, HashMap<String, String> params) {
        this.activity = activity;
        this.webView = webView;
        this.params = params;
    }

    @Override
    public void run() {
        new SharePopupWindow(activity, WeChatShareManager.getInstance(activity).getShareItems())
                .show(webView, params);
    }
}
