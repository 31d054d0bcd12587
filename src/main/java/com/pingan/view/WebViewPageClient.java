/*
 * Page client that calls notifyPageUpdate on its WebViewEx at resource loads, history updates,
 * page start and page finish, each time before the default WebViewClient behaviour.
 */
package com.pingan.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewPageClient extends WebViewClient {

    public WebViewPageClient(final WebViewEx webView) {
        this.webView = webView;
    }

    /**
     * The stored WebViewEx receives the notice, and it need not be the same object as the view the
     * event came from.
     */
    final WebViewEx webView;

    @Override
    public void onLoadResource(final WebView view, final String url) {
        webView.notifyPageUpdate(view);
        super.onLoadResource(view, url);
    }

    @Override
    public void doUpdateVisitedHistory(final WebView view, final String url, final boolean isReload) {
        webView.notifyPageUpdate(view);
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        webView.notifyPageUpdate(view);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        webView.notifyPageUpdate(view);
        super.onPageFinished(view, url);
    }
}
