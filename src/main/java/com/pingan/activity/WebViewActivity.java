/*
 * Secondary WebView screen that loads the "webview_url" extra; LoginActivity uses it for the terms
 * page and for the signed quick-login page. Two boolean extras choose the controls:
 * show_webview_title reveals the top bar with a closing arrow, and show_quick_login reveals a back
 * text that closes the page. On each page start, WebViewActivityClient shows or hides backView
 * again, and WebViewChromeClient hides progressBar once loading reaches 100.
 */
package com.pingan.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.healthcloud.R;

/**
 * WebView界面
 */
public class WebViewActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Package-private so WebViewChromeClient can hide it.
     */
    ProgressBar progressBar;
    private WebView mWebView;
    /**
     * Package-private so WebViewActivityClient can toggle it for each page; its click listener is
     * attached only when show_quick_login is true.
     */
    TextView backView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initViews();
        initData();
    }

    private void initViews() {

        // Both extras default to false, so a launch without them reveals neither control here.
        boolean quickLogin = getIntent().getBooleanExtra("show_quick_login", false); // 是否是返回快速登录页标识
        boolean showBackView = getIntent().getBooleanExtra("show_webview_title", false); // 是否需要返回位置

        // 显示返回控件, 点击关闭页面
        RelativeLayout top = (RelativeLayout) findViewById(R.id.rl_servicebar);
        if (showBackView) {
            top.setVisibility(View.VISIBLE);
            findViewById(R.id.arrow_iv).setOnClickListener(this);
        }

        // 显示后退键, 点击关闭页面
        backView = (TextView) findViewById(R.id.back);
        if (quickLogin) {
            backView.setVisibility(View.VISIBLE);
            backView.setOnClickListener(this);
        }
        progressBar = (ProgressBar) findViewById(R.id.progress);

        // 配置 Webview
        mWebView = (WebView) findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Unlike the H5 container, no JavaScript bridges or cache mode are set here.
        mWebView.setWebViewClient(new WebViewActivityClient(this));
        mWebView.setWebChromeClient(new WebViewChromeClient(this));
    }

    private void initData() {
        url = getIntent().getStringExtra("webview_url");
        mWebView.loadUrl(url); // 载入网页
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }

    @Override
    public void onClick(View v) {
        // The back text and the top-bar arrow both simply close this screen.
        switch (v.getId()) {
            case R.id.back:
            case R.id.arrow_iv:
                finish();
                break;
            default:
                break;
        }
    }

}
