/*
 * Base activity that reports each subclass's resume and pause to AnalyticsManager, and turns the
 * back key into a double-press exit that first logs a logout event and stops the analytics
 * service.
 */
package com.pingan.activity;

import android.support.v4.app.FragmentActivity;

import com.pingan.api.AnalyticsManager;
import com.pingan.healthcloud.R;
import com.pingan.util.DeviceInfo;
import com.pingan.util.ToastUtil;

/**
 * 所有Activity的基类
 */
public class BaseActivity extends FragmentActivity {

    // 记录上一次按物理返回键的值
    private long lastBackPressTime = 0;

    // 物理返回键
    @Override
    public void onBackPressed() {

        // A second press within 800 ms exits. For example, a first press at 5000 ms shows the
        // toast and records 5000; a press at 5500 ms, 500 ms later, takes the exit branch. A gap
        // of exactly 800 ms also exits, because the test is strictly greater than.
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime > 800) {
            ToastUtil.showToastResId(this, R.string.back_exit_toast);
            lastBackPressTime = now;
        } else {
            AnalyticsManager.trackEvent("logout", DeviceInfo.getPhoneNumber(this));
            AnalyticsManager.stopService();
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        AnalyticsManager.trackResume(this);
    }

    @Override
    protected void onPause() {

        super.onPause();
        AnalyticsManager.trackPause(this);
    }
}
