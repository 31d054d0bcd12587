package com.fenrenix.push.d;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送设置（app id、open id 列表、ping 时间），存在 SharedPreferences "mpush" 中，
 * 用 CounterStore.init 记下的应用 context。
 */
public class PrefsStore {

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mpush", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs(CounterStore.context).getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs(CounterStore.context).edit().putString(key, value).apply();
    }
}
