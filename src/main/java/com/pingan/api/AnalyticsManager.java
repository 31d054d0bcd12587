/*
 * Writes each analytics call to the Android log at info level under the tag Analytics.
 */
package com.pingan.api;

import android.app.Activity;
import android.util.Log;

/**
 * 统计分析：原统计服务在此无法获得，这里是它的简单替身（stand-in），
 * 事件、页面的 resume/pause 以及停止服务都只写到 android.util.Log（tag "Analytics"）。
 */
public class AnalyticsManager {

    private static final String TAG = "Analytics";

    public static void trackEvent(String event, String label) {
        Log.i(TAG, "event " + event + " " + label);
    }

    /**
     * activity must be non-null; its full class name identifies the page in the log, as it does in
     * trackPause.
     */
    public static void trackResume(Activity activity) {
        Log.i(TAG, "resume " + activity.getClass().getName());
    }

    public static void trackPause(Activity activity) {
        Log.i(TAG, "pause " + activity.getClass().getName());
    }

    public static void stopService() {
        Log.i(TAG, "stop");
    }
}
