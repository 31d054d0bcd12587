package com.fenrenix.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service: handles "service-cmd" commands and hands the intent to PushCore on a background thread.
 */
public class PushService extends Service {
    public static final String TAG = "PAPush.PushService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushDispatcher.handleServiceCommand(this, intent);
        new Thread(new PingTask(this, getApplicationContext(), intent)).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PushBinder(this);
    }
}
