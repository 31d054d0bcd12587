/*
 * Static helpers that read the app id from the "mpush" preferences, look up the gateway URL and
 * domain list by name among the host app's resources, wake another app's push service, and convert
 * strings.
 */
package com.fenrenix.push.d;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtil {
    private static final String TAG = "PAPush.CommonUtil";

    /**
     * Has this app's push service receive "service-relive"
     */
    public static void notifyPackage(Context context, String packageName) {
        // Any Throwable from starting the other package's service is logged and swallowed.
        try {
            Intent intent = new Intent();
            intent.setClassName(packageName, "com.fenrenix.push.service.PushService");
            intent.putExtra("service-cmd", "service-relive");
            context.startService(intent);
        } catch (Throwable e) {
            Logger.warn(TAG, "relive " + packageName + " err: " + e);
        }
    }

    /**
     * The app id that PushManager.setAppId stored
     */
    public static String getAppId(Context context) {
        // Uses the passed context rather than CounterStore's, and gives "" when no id was stored.
        return PrefsStore.prefs(context).getString("mpush_app_id", "");
    }

    /**
     * The push gateway address: the app's string resource "push_server_url"
     */
    public static String getServerUrl(Context context) {
        return context.getString(context.getResources()
                .getIdentifier("push_server_url", "string", context.getPackageName()));
    }

    /**
     * The domains allowed to open in MPushWebView: the app's string-array resource "mpush_domains"
     */
    public static int getDomainListResId(Context context) {
        return context.getResources().getIdentifier("mpush_domains", "array", context.getPackageName());
    }

    /**
     * Prepends pad until the length reaches width, so a longer pad can overshoot: padLeft(4, "7",
     * "00") goes "7", "007", "00007".
     */
    public static String padLeft(int width, String text, String pad) {
        StringBuilder sb = new StringBuilder(text);
        while (sb.length() < width) {
            sb.insert(0, pad);
        }
        return sb.toString();
    }

    /**
     * Each value is read with optString, so numbers and nested objects come back as their text;
     * bad JSON throws.
     */
    public static HashMap jsonToMap(String json) throws JSONException {
        HashMap map = new HashMap();
        JSONObject jo = new JSONObject(json);
        Iterator<String> keys = jo.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, jo.optString(key));
        }
        return map;
    }
}
