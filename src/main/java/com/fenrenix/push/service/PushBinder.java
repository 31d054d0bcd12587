/*
 * Binder that hands the PushService instance to clients binding to it.
 */
package com.fenrenix.push.service;

import android.os.Binder;

/**
 * Push service IBinder
 */
public class PushBinder extends Binder {
    final PushService service;

    public PushBinder(PushService service) {
        this.service = service;
    }
}
