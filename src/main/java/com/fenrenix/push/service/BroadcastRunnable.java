/*
 * Sends one stored intent as a broadcast through the owning broadcaster's context when run,
 * typically after a posted delay.
 */
package com.fenrenix.push.service;

import android.content.Intent;

class BroadcastRunnable
        implements Runnable {
    final Intent intent;
    final DelayedBroadcaster owner;

    BroadcastRunnable(DelayedBroadcaster owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    public void run() {
        this.owner.context.sendBroadcast(this.intent);
    }
}
