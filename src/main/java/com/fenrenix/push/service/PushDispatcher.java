/*
 * Static entry points that the push service calls for each kind of incoming intent: service
 * commands, notifications to show, messages to dispatch and notification clicks. Each message path
 * parses the intent's JSON and drops the message unless its app id matches this app and its
 * signature over title + content + app id verifies; only then does it act. Delivered and clicked
 * messages record their id through saveOpenId before any handler or activity runs. The handler
 * list and the last URL host are static, so every call in the process shares them.
 */
package com.fenrenix.push.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

import com.fenrenix.push.b.PushClientManager;
import com.fenrenix.push.d.CommonUtil;
import com.fenrenix.push.d.Logger;
import com.fenrenix.push.d.PrefsStore;
import com.fenrenix.push.d.StringUtil;
import com.fenrenix.push.richmedia.MPushWebView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushDispatcher {

    private static String logTag = "PAPush." + PushDispatcher.class.getSimpleName();
    /**
     * Registered handlers in dispatch order; dispatchMessage tries them front to back, so a
     * handler's position decides when it gets its chance.
     */
    private static List<PushHandler> handlers = new ArrayList<PushHandler>();
    /**
     * Host of the most recent URL action, written by case 3 of handleNotificationAction and kept
     * between calls.
     */
    private static String currentHost;

    /**
     * The service is started with "service-cmd" set to "service-ping".
     */
    protected static void pingService(Context context) {
        ServiceStarter.startPushService(context, "service-ping");
    }

    /**
     * A handler already in the list is ignored. Index -1 appends; any other index inserts there
     * and shifts later handlers back, and an index outside 0..size throws
     * IndexOutOfBoundsException from ArrayList.
     */
    public static void addHandler(PushHandler handler, int index) {
        if (!handlers.contains(handler)) {
            if (index != -1) {
                handlers.add(index, handler);
                return;
            }

            handlers.add(handler);
        }
    }

    /**
     * Exact, case-sensitive comparison against this app's configured id, so every message path
     * stops here for messages meant for another app.
     */
    private static boolean matchesAppId(Context context, String appId) {
        return CommonUtil.getAppId(context).equals(appId);
    }

    /**
     * An unknown or missing command falls through every branch and does nothing.
     */
    protected static void handleServiceCommand(Context context, Intent intent) {
        String cmd = intent.getStringExtra("service-cmd");
        if ("service-relive".equals(cmd)) {
            Logger.debug(context.getPackageName(),
                    "relive at " + new Date());
            // A relive request restarts the service with the start command rather than handling
            // anything here.
            ServiceStarter.startPushService(context, "service-start");
        } else if ("service-ping".equals(cmd)) {
            Logger.debug(context.getPackageName(),
                    "ping at " + new Date());
        } else if ("service-wake-up".equals(cmd)) {
            try {
                PowerManager.WakeLock wl;
                // The wake lock turns the screen on when acquired. Because acquire gets a 30000 ms
                // timeout, the system releases it after 30 seconds without an explicit release.
                // Failures, such as a missing wake-lock permission, are logged.
                wl = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                        .newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                                        PowerManager.FULL_WAKE_LOCK,
                                "Gank");
                wl.acquire(30000);
            } catch (Exception e) {
                Logger.logException(logTag, e.getMessage());
            }
        }
    }

    /**
     * Appends the message id to the stored "&"-separated open id list and notifies the client manager.
     */
    private static void saveOpenId(Context context, String id) {
        try {
            String sharedInfo = PrefsStore.getString("mpush_open_id");
            if (StringUtil.isEmpty(sharedInfo)) {
                sharedInfo = "";
            }
            // whole ids only: a shorter id inside a stored one is not yet saved
            if (!("&" + sharedInfo).contains("&" + id + "&")) {
                // For example, with "12&" stored and id "2", the check looks for "&2&" in "&12&",
                // finds none, and stores "12&2&"; saving "2" again leaves the list unchanged.
                PrefsStore
                        .putString("mpush_open_id",
                                sharedInfo + id + "&");
            }
        } catch (Throwable e) {
            Logger.debugThrowable(logTag,
                    "set open id error", e);
            // The client manager is synced on both the failure path and the success path, so a
            // storage error still triggers a sync.
            PushClientManager.syncOpenIds(context);
            return;
        }
        PushClientManager.syncOpenIds(context);
    }

    /**
     * Builds and shows a notification from the "push_show_msg" JSON. Messages for another app or
     * with a bad signature are dropped silently, and malformed JSON is logged.
     */
    protected static void showMessage(Context context, Intent intent) {
        String json = intent
                .getStringExtra("push_show_msg");
        Logger.debug(logTag, "show msg json : " + json);
        if (StringUtil.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jo = new JSONObject(json);
            if (!matchesAppId(context, jo.optString("app"))) {
                return;
            }
            String title = jo.optString("title");
            String content = jo.optString("content");
            String dna = jo.optString("dna");
            // The signed text is title, content and this app's id joined with no separator, and
            // dna holds the Base64 signature.
            if (SignatureVerifier.verifySignature(context, title + content + CommonUtil.getAppId(context), dna)) {
                // notification mode as a 4-digit binary string
                String mode = "0000";
                if (!jo.isNull("action")) {
                    JSONObject action = jo.getJSONObject("action");
                    // For example, mode 5 gives "101", which is padded on the left with "0" to
                    // four characters, as "0101".
                    String binaryString = Integer.toBinaryString(action.optInt("mode"));
                    mode = !StringUtil.isEmpty(binaryString)
                            ? CommonUtil.padLeft(4, binaryString, "0") : "0000";
                }
                // The click intent carries the whole message JSON under "message_string", the key
                // that dispatchMessage and handleNotificationAction read, and is limited to this
                // app's package.
                Intent clickIntent = new Intent("android.mpushservice.action.media.CLICK");
                clickIntent.setPackage(context.getPackageName());
                clickIntent.putExtra("message_string", jo
                        .toString());
                clickIntent.putExtra("action", context
                        .getPackageName());
                NotificationShower.getInstance().show(context, title, content, null, mode, clickIntent);
            }
        } catch (JSONException ex) {
            Logger.error(logTag, ex.getMessage());
        }
    }

    /**
     * Delivers a verified message to the registered handlers. The id is saved before dispatch, and
     * "ex" becomes the extras map, which is empty when "ex" is absent.
     */
    protected static void dispatchMessage(Context context, Intent intent) {
        String json = intent.getStringExtra("message_string");
        if (StringUtil.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jo = new JSONObject(json);
            if (!matchesAppId(context, jo.optString("app"))) {
                return;
            }
            String title = jo.optString("title");
            String content = jo.optString("content");
            String dna = jo.optString("dna");
            if (SignatureVerifier.verifySignature(context,
                    title + content + CommonUtil.getAppId(context),
                    dna)) {
                saveOpenId(context,
                        jo.optString("id"));
                HashMap extras = !jo.isNull("ex")
                        ? CommonUtil.jsonToMap(jo.getJSONObject("ex").toString()) : new HashMap();
                if (handlers != null && handlers.size() > 0) {
                    // the first handler that accepts the message stops the dispatch
                    for (PushHandler handler : handlers) {
                        try {
                            if (handler.onMessage(context, title, content, extras)) {
                                return;
                            }
                        } catch (Exception e) {
                            Logger.error(logTag, e.getMessage());
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logger.error(logTag, e.getMessage());
        }
    }

    /**
     * Carries out the action of a verified, clicked message: type 1 opens a mapped activity, type
     * 2 launches the app and type 3 opens an allowed URL. Any other type, including a missing
     * action (type 0), only saves the id and logs.
     */
    protected static void handleNotificationAction(Context context, Intent intent) {
        String json = intent.getStringExtra("message_string");
        if (StringUtil.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jo = new JSONObject(json);
            if (!matchesAppId(context, jo.optString("app"))) {
                return;
            }
            String title = jo.optString("title");
            String content = jo.optString("content");
            String dna = jo.optString("dna");
            if (!SignatureVerifier.verifySignature(context, title + content + CommonUtil.getAppId(context), dna)) {
                return;
            }

            saveOpenId(context, jo.optString("id"));
            int type;
            String value;
            if (!jo.isNull("action")) {
                JSONObject action = jo.getJSONObject("action");
                type = action.optInt("tp");
                value = action.optString("val");
            } else {
                value = "";
                type = 0;
            }
            HashMap extras = new HashMap();
            if (!jo.isNull("ex")) {
                extras = CommonUtil.jsonToMap(jo.getJSONObject("ex").toString());
            }
            if (extras != null) {
                Logger.debug(logTag, "title->" + title + " content->" + content + " extention->" + extras.toString());
            } else {
                Logger.debug(logTag, "title->" + title + " content->" + content);
            }
            switch (type) {
                // open the activity mapped to the action value
                case 1: {
                    // mpush_act is read as a JSON object mapping action values to activity class
                    // names. A value with no entry gives a null class name, Class.forName then
                    // throws, and the error is logged.
                    String activities = PrefsStore.getString("mpush_act");
                    if (!StringUtil.isEmpty(activities)) {
                        String className = (String) CommonUtil.jsonToMap(activities).get(value);
                        try {
                            Intent activityIntent = new Intent(context, Class.forName(className));
                            activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // A data URI built from the current time gives each launched intent
                            // different data from the previous one.
                            activityIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
                            activityIntent.putExtra("title", title);
                            activityIntent.putExtra("content", content);
                            activityIntent.putExtra("ex", extras);
                            context.startActivity(activityIntent);
                        } catch (Exception e) {
                            Logger.error(logTag, e.getMessage());
                        }
                    }
                    break;
                }
                // launch the app
                case 2:
                    try {
                        // getLaunchIntentForPackage returns null when the app has no launcher
                        // activity; the NullPointerException that follows is caught and logged.
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        launchIntent.putExtra("title", title);
                        launchIntent.putExtra("content", content);
                        launchIntent.putExtra("ex", extras);
                        launchIntent.setPackage(context.getPackageName());
                        context.startActivity(launchIntent);
                        break;
                    } catch (Exception e) {
                        Logger.error(logTag, e.getMessage());
                        break;
                    }
                // open the URL in the web view if its host is in the allowed domain list
                case 3:
                    try {
                        if (!StringUtil.isEmpty(value)
                                && (value.startsWith("http://")
                                || value.startsWith("https://"))) {
                            currentHost = value.split("/")[2];
                            // Allowed domains come from a string-array resource whose id
                            // CommonUtil supplies; the comparison is exact, so each subdomain
                            // needs its own entry.
                            String[] domains = context.getResources().getStringArray(CommonUtil.getDomainListResId(context));
                            if (domains == null) {
                                throw new RuntimeException("[mpush] domain list is null");
                            }

                            for (String domain : domains) {
                                if (currentHost.equals(domain)) {
                                    Intent webIntent = new Intent(context, MPushWebView.class);
                                    webIntent.putExtra("mpushwebview-intent", value);
                                    webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                    webIntent.setPackage(context.getPackageName());
                                    context.startActivity(webIntent);
                                }
                            }
                        }
                        break;
                    } catch (Exception e) {
                        Logger.error(logTag, e.getMessage());
                        break;
                    }
                default:
                    break;
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed here, not sent to the logger like the other failures.
            e.printStackTrace();
        }
    }
}
