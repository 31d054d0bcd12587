/*
 * Loops forever on the owner's message queue: each "service-ping" message pings the push client
 * and records the ping, and any other message is dropped.
 */
package com.fenrenix.push.service;

import android.content.Context;

import com.fenrenix.push.b.PushClientManager;
import com.fenrenix.push.d.Logger;

class PingWorker
        implements Runnable {
    final Context context;
    final PushCore owner;

    PingWorker(PushCore owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public void run() {
        while (true) {
            try {
                // take() blocks until a message arrives, so the thread waits instead of spinning;
                // a failed ping is logged and the loop goes back to waiting.
                if (!"service-ping".equals(this.owner.messageQueue.take())) {
                    continue;
                }
                this.owner.client.ping();
                PushClientManager.recordPing(this.context);
            } catch (Throwable e) {
                Logger.error(PushCore.TAG, e.getMessage());
            }
        }
    }
}
