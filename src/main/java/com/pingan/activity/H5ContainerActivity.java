/*
 * Main screen that hosts the H5 web app. It configures a WebView with JavaScript and DOM storage,
 * exposes LoginService as "login" and ShareService as "share" to page scripts, and routes
 * navigation, page-finish and SSL events to H5WebViewClient. It then loads the URL passed in the
 * "webview_url" extra. File picks made for the page come back through onActivityResult, which
 * turns the result into a Uri and hands it to the pending chooser callback that matches the
 * request code. WeChat sharing is registered after the first load starts, and the WebView is
 * destroyed with the activity.
 */
package com.pingan.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.pingan.api.WeChatShareManager;
import com.pingan.healthcloud.R;
import com.pingan.jsbridge.component.LoginService;
import com.pingan.jsbridge.component.ShareService;
import com.pingan.util.Logger;
import com.pingan.util.UriUtils;

/**
 * 加载H5页面的主Activity
 */
public class H5ContainerActivity extends BaseActivity {

    public WebView webView;
    private Context mContext;
    ProgressBar progressBar;

    /**
     * Pending multi-file chooser callback, answered with a Uri array for request code 1 and
     * cleared after each answer so a later chooser can set it again.
     */
    ValueCallback filePathCallback;
    /**
     * Pending single-file chooser callback, answered with one Uri for request code 0 and then
     * cleared.
     */
    ValueCallback filePathCallbackPreLollipop;

    /**
     * Created with the activity and installed on the WebView in initViews.
     */
    private WebChromeClient chromeClient = new H5ChromeClient(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webcontainer);

        // initViews must come first, because initData loads into the WebView that initViews looks
        // up.
        initViews();
        initData();
        initServices();

    }

    /**
     * 初始化插件
     */
    private void initServices() {
        WeChatShareManager.getInstance(this).registerWeChat();
        WeChatShareManager.getInstance(this).addShareItem(0);
        WeChatShareManager.getInstance(this).addShareItem(1);
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress);

        View backButton = findViewById(R.id.back);
        // This back control returns to LoginActivity; H5WebViewClient makes it visible once the
        // terms page finishes loading.
        backButton.setOnClickListener(new BackToLoginListener(this));

        webView = (WebView) findViewById(R.id.wv_container);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);

        // 监听登录状态
        webView.addJavascriptInterface(new LoginService(this, webView), "login");
        // 监听分享状态
        webView.addJavascriptInterface(new ShareService(this, webView), "share");

        // 配置WebViewClient
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The cache mode set just above makes every load skip the cache; H5WebViewClient handles
        // custom URL schemes, the terms-page back button and SSL errors.
        webView.setWebViewClient(new H5WebViewClient(this));
        webView.setWebChromeClient(chromeClient);
        // H5KeyListener returns false for every key, so the WebView's own key handling still
        // applies.
        webView.setOnKeyListener(new H5KeyListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 0 is a single-file result. A cancelled pick or missing data yields null,
        // and that null is still passed to the callback.
        if (requestCode == 0) {
            if (filePathCallbackPreLollipop != null) {
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                if (result != null) {
                    String path = UriUtils.getPath(this, result);
                    if (!TextUtils.isEmpty(path)) {
                        result = Uri.parse("file:///" + path);
                    }
                }

                filePathCallbackPreLollipop.onReceiveValue(result);
                filePathCallbackPreLollipop = null;
            }
        } else if (requestCode == 1 && filePathCallback != null) {
            // Request code 1 is a multi-file result, delivered as a one-element array, or as null
            // when the pick is cancelled or returns no data string.
            Uri result = null;
            if (resultCode == RESULT_OK && data != null) {
                String dataString = data.getDataString();
                if (dataString != null) {
                    result = Uri.parse(dataString);
                }
            }
            filePathCallback.onReceiveValue(result == null ? null : new Uri[] { result });
            filePathCallback = null;
        } else {
            // Any other code, or code 1 with no pending callback, goes to the base class; code 0
            // with no pending callback is dropped.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initData() {
        mContext = getApplicationContext();
        // 载入H5(获取intent传来的网址)
        String url = getIntent().getStringExtra("webview_url");
        Logger.logDebug("H5ContainerActivity", "url: " + url);

        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the base class has handled destruction.
        webView.destroy();
    }

}
