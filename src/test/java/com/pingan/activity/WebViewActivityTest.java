/*
 * Opens the web view screen under Robolectric with each of two intent flags and checks which bars
 * show, which url loads and how the back controls close the screen. The second test calls the web
 * view's client callbacks directly through its shadow, standing in for real page loads, to watch
 * the back view follow each url.
 */
package com.pingan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.pingan.healthcloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void protocolPageShowsServiceBarThatCloses() {
        // show_webview_title is expected to bring up the service bar and keep the back view
        // hidden.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("webview_url", "http://localhost:8090/h5/terms.html")
                .putExtra("show_webview_title", true);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("http://localhost:8090/h5/terms.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_servicebar).getVisibility());
        assertEquals(View.GONE, activity.backView.getVisibility());

        // The arrow in the service bar must finish the activity.
        activity.findViewById(R.id.arrow_iv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quickLoginBackViewFollowsPageTypeAndProgressHides() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("webview_url", "http://localhost:8090/h5/quick_login.html")
                .putExtra("show_quick_login", true);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, activity.backView.getVisibility());

        // H5 页面不显示返回键，其他页面显示
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://localhost:8090/h5/a.html", null);
        assertEquals(View.GONE, activity.backView.getVisibility());
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://localhost:8090/api/x", null);
        assertEquals(View.VISIBLE, activity.backView.getVisibility());

        // A progress of 100 is the loaded state that must hide the bar.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        activity.backView.performClick();
        assertTrue(activity.isFinishing());
    }
}
