/*
 * Thin wrappers over android.util.Log at debug, warn and error level; debugThrowable also logs the
 * stack trace.
 */
package com.fenrenix.push.d;

import android.util.Log;

/**
 * Push log
 */
public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logException(String tag, String msg) {
        Log.e(tag, "exception: " + msg);
    }

    public static void debugThrowable(String tag, String msg, Throwable e) {
        Log.d(tag, msg, e);
    }
}
