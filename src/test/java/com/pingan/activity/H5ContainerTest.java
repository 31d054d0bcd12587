/*
 * Robolectric tests of H5ContainerActivity opened with the URL of ApiConfig entry 8. They check
 * the progress bar, the share popup from both a jsbridge link and the share JS interface, and the
 * three routes to LoginActivity. They also cover double-back exit, when the back view appears, and
 * the file chooser results handed back to the page callback. Each test gets a fresh activity and
 * the shadow of its web view from the @Before method.
 */
package com.pingan.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pingan.api.ApiConfig;
import com.pingan.healthcloud.R;
import com.pingan.jsbridge.component.LoginService;
import com.pingan.jsbridge.component.ShareService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class H5ContainerTest {

    private H5ContainerActivity activity;
    private ShadowWebView web;
    private Object picked;

    @Before
    public void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5ContainerActivity.class)
                .putExtra("webview_url", ApiConfig.getInstance().getApiUrl(8));
        activity = Robolectric.buildActivity(H5ContainerActivity.class, intent).setup().get();
        web = shadowOf(activity.webView);
    }

    @Test
    public void loadsGivenUrlAndHidesProgressAt100() {
        assertEquals(ApiConfig.getInstance().getApiUrl(8), web.getLastLoadedUrl());
        // Progress 60 leaves the bar visible; only 100 hides it.
        web.getWebChromeClient().onProgressChanged(activity.webView, 60);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        web.getWebChromeClient().onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    private GridView popupGrid() {
        // Runs pending main-thread work, then expects the latest popup to be showing a share grid
        // with exactly two items.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = popup.getContentView().findViewById(R.id.gv_share);
        assertEquals(2, grid.getAdapter().getCount());
        return grid;
    }

    @Test
    public void shareLinkAndInterfaceOpenPopupAndItemReportsFailureWithoutWeChat() {
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView,
                "jsbridge://share?title=T&description=D&url=http%3A%2F%2Flocalhost%2Fa"));
        popupGrid();

        ((ShareService) web.getJavascriptInterface("share")).share("T", "D", "http://localhost/a");
        // The share interface called with the same arguments opens the same two-item popup.
        GridView grid = popupGrid();
        View friend = grid.getAdapter().getView(0, null, grid);
        assertEquals("微信好友", ((TextView) friend.findViewById(R.id.tv_share)).getText().toString());
        // WeChat is not installed here, so the item click ends in the failure toast.
        friend.performClick();
        // 本机没有微信：SDK 的 sendReq 返回 false
        assertEquals("微信分享失败", ShadowToast.getTextOfLatestToast());
    }

    private void assertOpensLogin() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Each route must start LoginActivity and also finish the container.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginInterfaceLinkAndBackViewOpenLoginActivity() {
        ((LoginService) web.getJavascriptInterface("login")).login();
        assertOpensLogin();
        web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "jsbridge://login");
        assertOpensLogin();
        activity.findViewById(R.id.back).performClick();
        assertOpensLogin();
    }

    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void firstBackShowsToastAndSecondSoonAfterExits() {
        pressBack();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // No simulated time passes between the two presses, so the second one counts as soon
        // enough and finishes the activity.
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backViewShownOnlyWhenTermsPageFinishes() {
        View back = activity.findViewById(R.id.back);
        // The back view stays hidden after the entry-8 page finishes and appears after the entry-5
        // page.
        web.getWebViewClient().onPageFinished(activity.webView, ApiConfig.getInstance().getApiUrl(8));
        assertEquals(View.GONE, back.getVisibility());
        web.getWebViewClient().onPageFinished(activity.webView, ApiConfig.getInstance().getApiUrl(5));
        assertEquals(View.VISIBLE, back.getVisibility());
    }

    private Intent chooser(int requestCode) {
        // The started activity is a chooser wrapping a GET_CONTENT intent for any MIME type.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent content = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("*/*", content.getType());
        return started;
    }

    @Test
    public void pickedFileReachesPageCallbackAndCancelHandsBackNull() {
        // The callback records whatever value the activity hands back, so each step can inspect
        // it.
        ValueCallback<Object> callback = value -> picked = value;
        H5ChromeClient chrome = (H5ChromeClient) web.getWebChromeClient();
        Uri file = Uri.parse("content://media/external/file/7");

        // The onShowFileChooser path hands the page an array holding the picked Uri, and null on
        // cancel.
        chrome.onShowFileChooser(activity.webView, (ValueCallback) callback, null);
        shadowOf(activity).receiveResult(chooser(1), Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[] {file}, (Uri[]) picked);
        chrome.onShowFileChooser(activity.webView, (ValueCallback) callback, null);
        shadowOf(activity).receiveResult(chooser(1), Activity.RESULT_CANCELED, null);
        assertNull(picked);

        // The openFileChooser path hands back the bare Uri instead of an array, and also null on
        // cancel.
        chrome.openFileChooser((ValueCallback) callback, "*/*", null);
        shadowOf(activity).receiveResult(chooser(0), Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, picked);
        chrome.openFileChooser((ValueCallback) callback, "*/*", null);
        shadowOf(activity).receiveResult(chooser(0), Activity.RESULT_CANCELED, null);
        assertNull(picked);
    }
}
