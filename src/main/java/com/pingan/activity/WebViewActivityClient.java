/*
 * WebView client for WebViewActivity. Every URL loads in place, the back control is hidden for
 * URLs ending in .html and shown for all others, and SSL errors cancel the load.
 */
package com.pingan.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pingan.util.Logger;

class WebViewActivityClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewActivityClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("native://com.example.app.closeOrz")) {
        }
        // 交给webview去加载重定向的URL
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // This is a suffix test on the full URL: page/index.html hides backView, while
        // page/index.html?step=2 or page/list shows it.
        boolean isH5 = url.endsWith(".html");
        if (isH5) { // h5页面,不显示返回按钮
            activity.backView.setVisibility(View.GONE);
        } else {
            activity.backView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.logErrorDefault("SslError: " + error.toString());
        // Refuses the certificate; the failed load is only logged.
        handler.cancel();
    }
}
