package com.fenrenix.push;

import android.content.Context;

import com.fenrenix.push.d.PrefsStore;
import com.fenrenix.push.service.PushDispatcher;
import com.fenrenix.push.service.PushHandler;
import com.fenrenix.push.service.ServiceStarter;

/**
 * Push entry: start registers the message handler and starts the push service, setAppId sets the app
 * id to register with.
 */
public class PushManager {

    public static void start(Context context, PushHandler handler) {
        PushDispatcher.addHandler(handler, -1);
        ServiceStarter.startPushService(context, "service-start");
    }

    /**
     * Kept in SharedPreferences, where the push service reads it through CommonUtil.getAppId; call it
     * after start.
     */
    public static void setAppId(String appId) {
        PrefsStore.putString("mpush_app_id", appId);
    }
}
