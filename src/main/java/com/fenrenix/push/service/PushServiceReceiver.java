package com.fenrenix.push.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrenix.push.d.CounterStore;

/**
 * 推送 SDK 的广播：SHOW（带 "push_show_msg"）显示通知，MESSAGE 分发透传消息，CLICK 处理通知点击。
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
