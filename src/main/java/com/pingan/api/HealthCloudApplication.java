/*
 * Hands the application Context to AppContext when the process starts, before any activity is
 * created.
 */
package com.pingan.api;

import android.app.Application;

/**
 * 应用入口：启动时把 Application Context 交给 AppContext
 */
public class HealthCloudApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setApplicationContext(getApplicationContext());
    }
}
