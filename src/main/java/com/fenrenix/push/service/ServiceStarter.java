/*
 * Starts PushService with an optional "service-cmd" extra after preparing CounterStore. An empty
 * command starts the service with no extra, and any failure, such as startService being refused,
 * is logged instead of thrown.
 */
package com.fenrenix.push.service;

import android.content.Context;
import android.content.Intent;

import com.fenrenix.push.d.CounterStore;
import com.fenrenix.push.d.Logger;
import com.fenrenix.push.d.StringUtil;

public class ServiceStarter {
    private static String TAG = ServiceStarter.class.getName();

    public static void startPushService(Context context, String command) {
        try {
            // CounterStore is set up on every call, not only the first.
            CounterStore.init(context);
            CounterStore.attach(context);
            Intent serviceIntent = new Intent(context, PushService.class);
            if (!StringUtil.isEmpty(command)) {
                serviceIntent.putExtra("service-cmd", command);
            }
            context.startService(serviceIntent);
            return;
        } catch (Throwable e) {
            Logger.error(TAG, "start service err" + e.toString());
        }
    }
}
