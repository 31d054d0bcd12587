/*
 * Keeps the owner's push connection going while owner.running is true. When the network is up, it
 * locates a server, connects and reads until reading fails or running turns false, then waits 100
 * seconds before retrying. Each failure adds one to the stored "mpush_shared_line_error" counter,
 * and the client is closed once the loop ends.
 */
package com.fenrenix.push.service;

import com.fenrenix.push.b.PushClientManager;
import com.fenrenix.push.b.ServerLocation;
import com.fenrenix.push.d.CounterStore;
import com.fenrenix.push.d.Logger;
import com.fenrenix.push.d.NetworkUtil;

class ReadWorker
        implements Runnable {
    final PushCore owner;

    ReadWorker(PushCore owner) {
        this.owner = owner;
    }

    public void run() {
        ServerLocation loc;
        Logger.debug(PushCore.TAG, "ReadWorker start read");
        while (this.owner.running) {
            if (NetworkUtil.isConnected(this.owner.context)) {
                try {
                    loc = PushClientManager.locate(this.owner.context);
                    if (loc.isAvailable()) {
                        this.owner.client.connect(loc);
                        // An exception from read leaves this inner loop through the catch, so the
                        // outer loop reconnects after the pause.
                        while (this.owner.running) {
                            this.owner.client.read();
                            Logger.debug(PushCore.TAG, "client.read()");
                        }
                    } else {
                        Logger.warn(PushCore.TAG, "ReadWorker loc failed");
                    }
                } catch (Throwable e) {
                    CounterStore.put("mpush_shared_line_error",
                            1 + CounterStore.get("mpush_shared_line_error", 0));
                    Logger.error(PushCore.TAG, "ReadWorker read err :" + e.getMessage());
                }
            } else {
                Logger.warn(PushCore.TAG, "ReadWorker Network is not connected");
            }
            if (this.owner.running) {
                try {
                    // An interrupt only cuts the pause short; the loop still rechecks running
                    // before doing anything else.
                    Thread.sleep(100000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        this.owner.client.close();
    }
}
