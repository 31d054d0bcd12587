/*
 * Holds the application Context in a static field. getApplicationContext returns null until
 * HealthCloudApplication.onCreate has set it.
 */
package com.pingan.api;

import android.content.Context;

/**
 * 全局的 Application Context，应用启动时由 HealthCloudApplication 设置
 */
public class AppContext {

    private static Context applicationContext;

    static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
