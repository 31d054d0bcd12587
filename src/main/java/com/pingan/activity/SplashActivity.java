/*
 * Launch screen that waits one second, then opens the guide on the first run or the H5 container
 * afterwards. It reads the isFirstEnter preference, which defaults to true, and posts message 0 or
 * 1 to SplashHandler. SplashHandler starts the next screen and finishes this one; GuideActivity
 * later stores the flag as false.
 */
package com.pingan.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.pingan.healthcloud.R;
import com.pingan.util.PreferenceHelper;

/**
 * 开场页
 */
public class SplashActivity extends FragmentActivity {

    /**
     * Application context, set in onCreate and used by SplashHandler to start the next screen.
     */
    Context mContext;

    // 延迟切换页面
    private Handler mHandler = new SplashHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = getApplicationContext();

        // 检查是否首次进入APP
        boolean isFirstEnter = (boolean) PreferenceHelper.getInstance().get(this, "isFirstEnter", true);
        if (isFirstEnter) {
            // 打开引导页
            mHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            // 打开H5容器页
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 延迟期间退出时不再切换页面
        mHandler.removeCallbacksAndMessages(null);
    }
}
