package com.pingan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pingan.api.ApiConfig;
import com.pingan.util.PreferenceHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Intent launch() {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(main);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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
        assertEquals(ApiConfig.getInstance().getApiUrl(8), next.getStringExtra("webview_url"));
    }

    @Test
    public void guideOpensH5ContainerFromLastPageAndSavesFlag() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.openH5Container();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(H5ContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Boolean.FALSE, PreferenceHelper.getInstance().get(guide, "isFirstEnter", true));
    }
}
