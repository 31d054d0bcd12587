package com.fenrenix.push;

import android.content.Context;

import com.fenrenix.push.d.PrefsStore;
import com.fenrenix.push.service.PushDispatcher;
import com.fenrenix.push.service.PushHandler;
import com.fenrenix.push.service.ServiceStarter;

/**
 * Push entry: a registers the message handler and starts the push service, e sets the app id to
 * register with.
 */
public class a_2 {

    public static void a(Context context, PushHandler handler) {
        PushDispatcher.addHandler(handler, -1);
        ServiceStarter.startPushService(context, "service-start");
    }

    /**
     * Kept in SharedPreferences, where the push service reads it through CommonUtil.getAppId; call it
     * after a.
     */
    public static void e(String appId) {
        PrefsStore.putString("mpush_app_id", appId);
    }
}
