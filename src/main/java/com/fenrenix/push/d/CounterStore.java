package com.fenrenix.push.d;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counter storage (such as "mpush_shared_line_error"). init records the app context (PrefsStore uses it too),
 * attach opens the SharedPreferences that hold the counters.
 */
public class CounterStore {
    static Context context;
    private static SharedPreferences counters;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void attach(Context ctx) {
        counters = ctx.getSharedPreferences("mpush_counter", Context.MODE_PRIVATE);
    }

    public static int get(String key, int defaultValue) {
        return counters.getInt(key, defaultValue);
    }

    public static void put(String key, int value) {
        counters.edit().putInt(key, value).apply();
    }
}
