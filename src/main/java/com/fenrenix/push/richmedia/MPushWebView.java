/*
 * Loads the URL from the intent extra into a full-screen WebView built in code, with no layout
 * resource.
 */
package com.fenrenix.push.richmedia;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the web page of a push message (extra "mpushwebview-intent")
 */
public class MPushWebView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("mpushwebview-intent"));
    }
}
