package com.fenrenix.push.d;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 计数存储（如 "mpush_shared_line_error"）。init 记下应用 context（PrefsStore 也用它），
 * attach 打开计数所在的 SharedPreferences。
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

    public static Object get(String key, Integer defaultValue) {
        return counters.getInt(key, defaultValue);
    }

    public static void put(String key, Integer value) {
        counters.edit().putInt(key, value).apply();
    }
}
