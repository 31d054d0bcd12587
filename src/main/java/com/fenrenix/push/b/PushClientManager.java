/*
 * HTTP calls to the push gateway: locate asks for the socket host and port, syncOpenIds reports
 * read-message ids through OpenIdSyncTask, and recordPing stores the current time as the last
 * ping. Both gateway calls go through request, which returns the body as UTF-8 text and throws on
 * any status but 200.
 */
package com.fenrenix.push.b;

import android.content.Context;

import com.fenrenix.push.d.CommonUtil;
import com.fenrenix.push.d.Logger;
import com.fenrenix.push.d.PrefsStore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * The push gateway (CommonUtil.getServerUrl):
 * GET /locate?app=ID returns {"host":..,"port":..}; POST /openid (form app, ids) reports the ids of
 * read messages.
 */
public class PushClientManager {
    static final String TAG = "PAPush.PushClientManager";

    public static ServerLocation locate(Context context) {
        try {
            JSONObject jo = new JSONObject(request(CommonUtil.getServerUrl(context) + "/locate?app="
                    + URLEncoder.encode(CommonUtil.getAppId(context), "UTF-8"), null));
            // optString and optInt give "" and 0 for missing keys, so a reply without them also
            // yields an unavailable location.
            return new ServerLocation(jo.optString("host"), jo.optInt("port"));
        } catch (Exception e) {
            Logger.warn(TAG, "locate err: " + e);
            // Any failure, bad JSON included, gives an empty host and port 0, which
            // ServerLocation.isAvailable reports as unavailable.
            return new ServerLocation("", 0);
        }
    }

    public static void recordPing(Context context) {
        PrefsStore.putString("mpush_ping_time", String.valueOf(System.currentTimeMillis()));
    }

    // reports PrefsStore's "mpush_open_id" (separated by &) on a background thread
    public static void syncOpenIds(Context context) {
        new Thread(new OpenIdSyncTask(context, PrefsStore.getString("mpush_open_id"))).start();
    }

    static String request(String url, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        // A null form means a GET; a non-null form turns the request into a POST with the form as
        // its UTF-8 body.
        if (form != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        if (conn.getResponseCode() != 200) {
            throw new Exception("HTTP " + conn.getResponseCode());
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // Copies the reply in 1024-byte chunks until read signals end of stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        in.close();
        return body.toString("UTF-8");
    }
}
