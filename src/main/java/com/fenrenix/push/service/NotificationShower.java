/*
 * Posts a notification through the shared instance: show picks the channel API by SDK level, turns
 * mode into defaults and the ongoing flag, and sends a broadcast on tap. Each call takes a fresh
 * id, so notifications stack.
 */
package com.fenrenix.push.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Shows a push notification that sends the clickIntent broadcast when tapped.
 * mode is a 4-digit binary string (from the left): 1st sound, 2nd vibration, 3rd light, 4th clearable
 * (0 makes an ongoing notification that only a tap clears); '1' is on.
 */
public class NotificationShower {
    private static final String CHANNEL = "mpush";
    private static NotificationShower instance = new NotificationShower();
    /**
     * Next notification id, shared by all callers since show is synchronized on the single
     * instance.
     */
    private int nextId = 1;

    public static NotificationShower getInstance() {
        return instance;
    }

    public synchronized void show(Context context, String title, String content, Bitmap icon, String mode, Intent clickIntent) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        // The id is also the PendingIntent request code, so equal clickIntents still keep separate
        // extras under FLAG_UPDATE_CURRENT.
        int id = nextId++;
        int defaults = 0;
        // mode needs at least four characters or charAt throws; for example "1101" sets sound and
        // vibration, no lights, and clearable.
        if (mode.charAt(0) == '1') defaults |= Notification.DEFAULT_SOUND;
        if (mode.charAt(1) == '1') defaults |= Notification.DEFAULT_VIBRATE;
        if (mode.charAt(2) == '1') defaults |= Notification.DEFAULT_LIGHTS;
        int smallIcon = context.getApplicationInfo().icon;
        // Falls back to a system chat icon when the app declares no icon.
        builder.setSmallIcon(smallIcon != 0 ? smallIcon : android.R.drawable.stat_notify_chat)
                .setLargeIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(defaults)
                .setOngoing(mode.charAt(3) != '1')
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, clickIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        nm.notify(id, builder.build());
    }
}
