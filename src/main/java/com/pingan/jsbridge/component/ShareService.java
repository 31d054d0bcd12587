/*
 * Share entry for H5 pages. share packs title, description and url into a map under the keys
 * shareWebpage reads, then posts a ShareRunnable to the UI thread, because JavaScript calls arrive
 * off it.
 */
package com.pingan.jsbridge.component;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;

/**
 * H5 页面的 "share" 接口：弹出分享窗口，分享标题、描述与页面地址
 */
public class ShareService {

    private final Activity activity;
    private final WebView webView;

    public ShareService(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void share(String title, String description, String url) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("title", title);
        params.put("description", description);
        params.put("url", url);
        activity.runOnUiThread(new ShareRunnable(activity, webView, params));
    }
}
