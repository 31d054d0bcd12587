/*
 * Robolectric tests of app start. The launcher intent opens SplashActivity, which within one
 * simulated second starts GuideActivity on a first launch. Once isFirstEnter is false it starts
 * H5ContainerActivity with the URL of ApiConfig entry 8. Pressing back during the splash finishes
 * it and nothing else starts. On the guide, only a tap near the bottom of the last page opens the
 * H5 container and saves the flag as false.
 */
package com.pingan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.pingan.api.ApiConfig;
import com.pingan.healthcloud.R;
import com.pingan.util.PreferenceHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Intent launch() {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest must declare a launcher activity for this package.
        assertNotNull(main);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
        // The splash's delayed start has to fall within this one simulated second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Returns null when the splash started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstLaunchOpensGuideThenH5Container() {
        Intent next = launch();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        // 第一次进入后保存标记，再次启动直接进入 H5 容器
        PreferenceHelper.getInstance().put(RuntimeEnvironment.getApplication(), "isFirstEnter", false);
        next = launch();
        assertEquals(H5ContainerActivity.class.getName(), next.getComponent().getClassName());
        // The container receives the entry-8 URL as webview_url.
        assertEquals(ApiConfig.getInstance().getApiUrl(8), next.getStringExtra("webview_url"));
    }

    @Test
    public void backDuringSplashOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.get().isFinishing());
        // Destroying before the clock advances checks that the splash's pending start does not
        // fire after it has exited.
        splash.pause().stop().destroy(); // 系统随后销毁退出的页面
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // 像手指一样在屏幕高度的 part 处点一下
    private static void tap(View screen, float part) {
        shadowOf(Looper.getMainLooper()).idle();
        // The tap lands at height × part, horizontally centred; for example, a height of 800 and
        // part 0.99 give y = 792.
        float y = screen.getHeight() * part;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP are sent with the same timestamp, which makes a quick tap.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, screen.getWidth() / 2f, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, screen.getWidth() / 2f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOnLowerPartOfLastGuidePageOpensH5ContainerAndSavesFlag() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View screen = guide.getWindow().getDecorView();

        // 前面的页面和最后一页的上方不进入
        tap(screen, 0.99f);
        assertNull(shadowOf(guide).getNextStartedActivity());
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(4, false);
        tap(screen, 0.5f);
        // A mid-screen tap on the last page does not start anything either.
        assertNull(shadowOf(guide).getNextStartedActivity());

        tap(screen, 0.99f);
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(H5ContainerActivity.class.getName(), next.getComponent().getClassName());
        // After the bottom tap on the last page, isFirstEnter is read back as FALSE, not the
        // default true.
        assertEquals(Boolean.FALSE, PreferenceHelper.getInstance().get(guide, "isFirstEnter", true));
    }
}
