package com.fenrenix.push;

import android.content.Context;

import com.fenrenix.push.d.PrefsStore;
import com.fenrenix.push.service.PushDispatcher;
import com.fenrenix.push.service.PushHandler;
import com.fenrenix.push.service.ServiceStarter;

/**
 * 推送入口：a 注册消息回调并启动推送服务，e 设置注册所用的 app id。
 */
public class a_2 {

    public static void a(Context context, PushHandler handler) {
        PushDispatcher.addHandler(handler, -1);
        ServiceStarter.startPushService(context, "service-start");
    }

    /**
     * 存入 SharedPreferences，推送服务由 CommonUtil.getAppId 读取；须在 a 之后调用。
     */
    public static void e(String appId) {
        PrefsStore.putString("mpush_app_id", appId);
    }
}
