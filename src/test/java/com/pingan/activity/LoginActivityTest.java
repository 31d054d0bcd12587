/*
 * Drives the phone-number login screen under Robolectric against a local sign-in server that
 * starts once for the whole class and stops after it. Each test calls open, which builds the
 * activity, reads its loginPresenter field by reflection and, given a number, types it and waits
 * until the presenter holds a token. The await helper polls a condition while draining the main
 * looper, so callbacks posted by the network threads run. The other helpers build on it to wait
 * for a toast, a changed token or a started activity.
 */
package com.pingan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.api.ApiConfig;
import com.pingan.healthcloud.R;
import com.pingan.mvp.login.LoginPresenter;
import com.pingan.stub.SignInServer;
import com.pingan.util.PreferenceHelper;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 手机号登录，经由替身登录服务器 SignInServer（端口同 api_base_url） */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static HttpServer server;
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;
    /**
     * The activity's own presenter; tests poll its token and verify key to tell when a server
     * round trip has finished.
     */
    private LoginPresenter session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = SignInServer.start(8090);
    }

    @AfterClass
    public static void stopServer() {
        // A delay of zero stops the server without waiting for exchanges still in progress.
        server.stop(0);
    }

    @After
    public void close() {
        // Takes the activity through its destroy callbacks after each test, so the next test's
        // open builds a fresh one.
        controller.destroy();
    }

    /**
     * A null mobile skips typing and the token wait; the quick-login tests pass null because they
     * use no token.
     */
    private void open(String mobile) throws Exception {
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
        // setAccessible lets the read work whatever access modifier the field has.
        Field f = LoginActivity.class.getDeclaredField("loginPresenter");
        f.setAccessible(true);
        session = (LoginPresenter) f.get(activity);
        if (mobile != null) {
            activity.phoneEditText.setText(mobile);
            // The test expects typing the number to fetch a token; later requests compare against
            // it.
            await(() -> session.getToken() != null);
        }
    }

    /**
     * Checks once first, so a condition that already holds returns at once; otherwise it runs up
     * to 500 rounds of idling the main looper and sleeping 10 ms, about 5 s, before failing. The
     * sleep gives server replies time to arrive, and idle runs the main-thread callbacks they
     * post.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 500 && !ok; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String smsButtonText() {
        return ((TextView) activity.findViewById(R.id.sms_vertify_btn)).getText().toString();
    }

    private void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Needs a token already present, since token.equals is called on it; open with a number
     * provides one.
     */
    private void awaitNewToken(Runnable action) throws InterruptedException {
        String token = session.getToken();
        action.run();
        await(() -> !token.equals(session.getToken()));
    }

    /**
     * The one-element array lets the lambda hand back the intent it polled. getNextStartedActivity
     * removes what it returns, so each intent is seen only once.
     */
    private Intent awaitStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void smsLoginRemembersNumberAndOpensLoggedInPage() throws Exception {
        // Each test uses its own number because the server lives across all tests and, from the
        // second SMS for a number onward, asks for an image code.
        String mobile = "13900000001";
        open(mobile);
        assertEquals(View.GONE, activity.imageCodeLayout.getVisibility()); // 首次发短信不要图形验证码

        click(R.id.sms_vertify_btn);
        // The button showing 59 seconds is the sign that the SMS request succeeded and the
        // countdown began.
        await(() -> smsButtonText().equals(activity.getString(R.string.second_format, 59)));
        // The code the local server issued for this number.
        activity.authCodeEditText.setText(SignInServer.smsCode(mobile));
        click(R.id.login_btn);

        Intent next = awaitStarted();
        assertEquals(H5ContainerActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("webview_url");
        // The trailing "?" checks that the url is exactly base url 4 followed by a query string.
        assertTrue(url.startsWith(ApiConfig.getInstance().getApiUrl(4) + "?"));
        assertEquals(mobile, Uri.parse(url).getQueryParameter("mobileNo"));
        assertEquals(mobile, PreferenceHelper.getInstance().get(activity, "remembered_mobileno", ""));
    }

    @Test
    public void countdownEndsThenRetypedNumberGetsImageCode() throws Exception {
        String mobile = "13900000002";
        open(mobile);
        click(R.id.sms_vertify_btn);
        await(() -> smsButtonText().equals(activity.getString(R.string.second_format, 59)));
        activity.cancelCountdown(); // 停掉真实 Timer，由测试推进剩下的 59 秒
        for (int i = 0; i < 59; i++) {
            // The test expects each message 0 to take one second off, so 59 of them run the
            // 59-second display out.
            activity.handler.sendEmptyMessage(0);
        }
        // sendEmptyMessage only queues; idle delivers all 59 before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.get), smsButtonText());

        // 第二次发短信起服务器要图形验证码
        awaitNewToken(() -> activity.phoneEditText.setText(mobile));
        assertEquals(View.VISIBLE, activity.imageCodeLayout.getVisibility());
        assertNotNull(((ImageView) activity.findViewById(R.id.image_code)).getDrawable());
        activity.imageCodeEditText.setText(SignInServer.imageCode(mobile));
        click(R.id.sms_vertify_btn);
        await(() -> smsButtonText().equals(activity.getString(R.string.second_format, 59)));
    }

    @Test
    public void missingEmptyOrWrongImageCode() throws Exception {
        String mobile = "13900000003";
        open(mobile);
        click(R.id.sms_vertify_btn);
        // A disabled button means the countdown is running, so the first SMS went through.
        await(() -> !activity.findViewById(R.id.sms_vertify_btn).isEnabled());
        // Stopping the countdown and restoring the text lets the second SMS request be sent
        // straight away.
        activity.cancelCountdown();
        activity.resetCountdownText();

        // 未带图形验证码：BIZ_ERROR_007，显示服务器给的图形验证码并重新取 token
        awaitNewToken(() -> click(R.id.sms_vertify_btn));
        assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.imageCodeLayout.getVisibility());

        // The row is visible but still empty, so the screen refuses locally with a toast and no
        // wait is needed.
        click(R.id.sms_vertify_btn);
        assertEquals(activity.getString(R.string.image_vcode_empty), ShadowToast.getTextOfLatestToast());

        String key = session.getVerifyKey();
        // Picks whichever of 0000 and 1111 is not the real code: if the server's code is 0000, it
        // types 1111.
        activity.imageCodeEditText.setText("0000".equals(SignInServer.imageCode(mobile)) ? "1111" : "0000");
        awaitNewToken(() -> click(R.id.sms_vertify_btn));
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong image code must bring a new verify key as well as a new token.
        assertNotEquals(key, session.getVerifyKey());
        assertEquals(View.VISIBLE, activity.imageCodeLayout.getVisibility());
    }

    @Test
    public void loginRefusedWithoutProtocolOrWithWrongSmsCode() throws Exception {
        open("13900000004");
        ((CheckBox) activity.findViewById(R.id.protocal_checkbox)).setChecked(false);
        activity.authCodeEditText.setText("123456");
        click(R.id.login_btn);
        assertEquals(activity.getString(R.string.protocal_not_agree), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility()); // 没有发请求

        ((CheckBox) activity.findViewById(R.id.protocal_checkbox)).setChecked(true);
        click(R.id.login_btn);
        // Unlike the unchecked case, this one reaches the server, so the toast is awaited.
        awaitToast("短信验证码错误");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void quickLoginOpensSignedPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        open(null);
        // The quick-login entry; no token is needed.
        click(R.id.login_tv);

        Intent next = awaitStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        Uri url = Uri.parse(next.getStringExtra("webview_url"));
        // Url 6 followed by a query string.
        assertTrue(url.toString().startsWith(ApiConfig.getInstance().getApiUrl(6) + "?"));
        assertEquals("860000000000001", url.getQueryParameter("deviceId"));
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest(("860000000000001" + url.getQueryParameter("timestamp")).getBytes(StandardCharsets.UTF_8));
        // The sign is the MD5 of the device id followed by the timestamp from the same url. %032x
        // keeps the leading zeros that BigInteger drops: a digest starting 0x0a prints as "0a…",
        // not "a…".
        assertEquals(String.format("%032x", new BigInteger(1, digest)), url.getQueryParameter("sign"));
    }

    @Test
    public void quickLoginWithoutImeiOrPermissionSignsWithAndroidId() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        open(null);

        // 没有 IMEI：新系统的占位 MAC 02:00:00:00:00:00 每台都一样，改用 Android ID
        click(R.id.login_tv);
        // No permission is granted and no device id is set in this test, so only the Android ID
        // remains.
        assertEquals("9774d56d682e549c", Uri.parse(awaitStarted().getStringExtra("webview_url")).getQueryParameter("deviceId"));

        // 没有电话权限：同样用 Android ID
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        // awaitStarted removed the first intent, so this poll sees only the one from the second
        // click.
        click(R.id.login_tv);
        assertEquals("9774d56d682e549c", Uri.parse(awaitStarted().getStringExtra("webview_url")).getQueryParameter("deviceId"));
    }
}
