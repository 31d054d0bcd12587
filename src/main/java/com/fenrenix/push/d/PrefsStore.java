package com.fenrenix.push.d;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Push settings (app id, open id list, ping time), kept in the SharedPreferences "mpush"
 * through the app context that CounterStore.init recorded.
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
