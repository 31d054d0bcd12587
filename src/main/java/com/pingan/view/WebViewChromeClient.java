/*
 * Chrome client that tells its WebViewEx about progress and title changes and lets it claim
 * JavaScript prompts before the default handling runs.
 */
package com.pingan.view;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pingan.util.Logger;

public class WebViewChromeClient extends WebChromeClient {

    final WebViewEx webView;

    public WebViewChromeClient(final WebViewEx webView) {
        this.webView = webView;
    }

    @Override
    public final void onProgressChanged(final WebView view, final int newProgress) {
        webView.notifyPageUpdate(view);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final boolean onJsPrompt(final WebView view, final String url, final String message,
                                    final String defaultValue, final JsPromptResult result) {
        Logger.logError("dy", message);
        if (view instanceof WebViewEx) {
            // Only prompts from a WebViewEx are offered, and they go to the stored webView rather
            // than to view; a true result means the prompt is handled there and the default dialog
            // is skipped.
            if (webView.handleJsPrompt(view, url, message, defaultValue, result)) {
                return true;
            }
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public final void onReceivedTitle(final WebView view, final String title) {
        webView.notifyPageUpdate(view);
    }
}
