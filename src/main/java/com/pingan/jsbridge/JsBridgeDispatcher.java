/*
 * Routes jsbridge links by host. login runs LoginService, share runs ShareService with the title,
 * description and url query values, and other hosts do nothing.
 */
package com.pingan.jsbridge;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.pingan.activity.H5ContainerActivity;
import com.pingan.jsbridge.component.LoginService;
import com.pingan.jsbridge.component.ShareService;

/**
 * 分发 jsbridge://组件?参数 链接：jsbridge://login、jsbridge://share?title=&description=&url=
 */
public class JsBridgeDispatcher {

    private static JsBridgeDispatcher instance;

    public static JsBridgeDispatcher getInstance() {
        if (instance == null) {
            instance = new JsBridgeDispatcher();
        }
        return instance;
    }

    public void handleUrl(String url, Activity activity) {
        Uri uri = Uri.parse(url);
        // The activity must be an H5ContainerActivity, or this cast throws before any host is
        // checked.
        WebView webView = ((H5ContainerActivity) activity).webView;
        if ("login".equals(uri.getHost())) {
            new LoginService(activity, webView).login();
        } else if ("share".equals(uri.getHost())) {
            // A missing query parameter comes through as null.
            new ShareService(activity, webView).share(uri.getQueryParameter("title"),
                    uri.getQueryParameter("description"), uri.getQueryParameter("url"));
        }
    }
}
