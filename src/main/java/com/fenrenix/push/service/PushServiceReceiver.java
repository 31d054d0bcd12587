package com.fenrenix.push.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrenix.push.d.CounterStore;

/**
 * The push SDK's broadcasts: SHOW (with "push_show_msg") shows a notification, MESSAGE dispatches a
 * pass-through message, CLICK handles a notification tap.
 */
public class PushServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CounterStore.init(context);
        String action = intent.getAction();
        if (intent.hasExtra("push_show_msg")) {
            PushDispatcher.showMessage(context, intent);
        } else if ("android.mpushservice.action.media.MESSAGE".equals(action)) {
            PushDispatcher.dispatchMessage(context, intent);
        } else if ("android.mpushservice.action.media.CLICK".equals(action)) {
            PushDispatcher.handleNotificationAction(context, intent);
        }
    }
}
