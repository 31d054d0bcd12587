/*
 * Runs one intent through the shared PushCore instance, catching any Throwable so that a failure
 * is logged under the service tag instead of escaping the runnable.
 */
package com.fenrenix.push.service;

import android.content.Context;
import android.content.Intent;

import com.fenrenix.push.d.Logger;

class PingTask
        implements Runnable {
    final Context context;
    final Intent intent;
    final PushService service;

    PingTask(PushService service, Context context, Intent intent) {
        this.service = service;
        this.context = context;
        this.intent = intent;
    }

    public void run() {
        try {
            PushCore.getInstance(this.context).handleIntent(this.intent);
            return;
        } catch (Throwable e) {
            Logger.error(PushService.TAG,
                    "PushService start ping err: " + e.toString());
        }
    }
}
