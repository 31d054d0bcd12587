/*
 * Handles an intent by first notifying the intent's target package, then broadcasting the same
 * intent 200 ms later on the owner's main handler.
 */
package com.fenrenix.push.service;

import android.content.Context;
import android.content.Intent;

import com.fenrenix.push.d.CommonUtil;

class DelayedBroadcaster
        implements IntentHandler {
    final Context context;
    final PushCore owner;

    DelayedBroadcaster(PushCore owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public void handleIntent(Intent intent) {
        CommonUtil.notifyPackage(this.context, intent.getPackage());
        // The post returns at once; the broadcast runs on the handler's thread after the delay,
        // not inside this call.
        this.owner.mainHandler.postDelayed(new BroadcastRunnable(this, intent), 200L);
    }
}
