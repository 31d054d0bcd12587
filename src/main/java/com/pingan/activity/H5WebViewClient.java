package com.pingan.activity;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pingan.api.ApiConfig;
import com.pingan.healthcloud.R;
import com.pingan.jsbridge.JsBridgeDispatcher;
import com.pingan.util.Logger;

class H5WebViewClient extends WebViewClient {
    final H5ContainerActivity activity;

    H5WebViewClient(H5ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url.startsWith("native://")) {
            return true;
        } else if (url.startsWith("jsbridge://")) {
            JsBridgeDispatcher.getInstance().handleUrl(url, activity);
            return true;
        }

        Logger.logDebug("", "shouldOverrideUrlLoading: " + url);
        // 交给webview去加载重定向的URL
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // This is an exact string match against API URL 5, so a loaded URL with an added query
        // string or trailing slash does not reveal the button.
        if (url.equals(ApiConfig.getInstance().getApiUrl(5))) { // 用户使用条款页面
            View backview = activity.findViewById(R.id.back);
            backview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.logErrorDefault("SslError: " + error.toString());
        // Cancelling refuses the certificate, so a page with an SSL error does not load.
        handler.cancel();
    }
}
