package com.fenrenix.push.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import com.fenrenix.push.b.PushClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The push core: one long-lived connection to the push server (ReadWorker reads messages, PingWorker
 * sends pings); after each ping, one pending DelayedCallRunnable sends the next "service-ping" on time.
 */
public class PushCore {
    static final String TAG = "PAPush.PushCore";
    static final long PING_INTERVAL = 240000L;
    static PushCore instance;

    final Context context;
    final Handler mainHandler;
    final BlockingQueue<String> messageQueue = new LinkedBlockingQueue<String>();
    final PushClient client;
    final Runnable nextPing = new DelayedCallRunnable(this, "service-ping");
    volatile boolean running;

    private PushCore(Context context) {
        this.context = context.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.client = new PushClient(this.context, new DelayedBroadcaster(this, this.context));
    }

    public static synchronized PushCore getInstance(Context context) {
        if (instance == null) {
            instance = new PushCore(context);
        }
        return instance;
    }

    public void handleIntent(Intent intent) {
        String cmd = intent.getStringExtra("service-cmd");
        if ("service-start".equals(cmd) || "service-relive".equals(cmd)) {
            start();
        } else if ("service-ping".equals(cmd)) {
            messageQueue.offer(cmd);
            schedulePing();
        }
    }

    // starts only once; once connected, the client sends a ping first
    private synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        startDaemon(new ReadWorker(this));
        startDaemon(new PingWorker(this, context));
        startDaemon(new PackageNotifyTask(this, pushPackages(), null));
        schedulePing();
    }

    // one ping chain: a ping from outside replaces the pending one
    private synchronized void schedulePing() {
        mainHandler.removeCallbacks(nextPing);
        mainHandler.postDelayed(nextPing, PING_INTERVAL);
    }

    // called by DelayedCallRunnable when due: sends the command to the push service
    void startCommand(String command) {
        ServiceStarter.startPushService(context, command);
    }

    private static void startDaemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    // the apps that have the push service
    private List<String> pushPackages() {
        List<String> packages = new ArrayList<String>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_SERVICES)) {
            if (info.services == null) {
                continue;
            }
            for (ServiceInfo service : info.services) {
                if (PushService.class.getName().equals(service.name)) {
                    packages.add(info.packageName);
                }
            }
        }
        return packages;
    }
}
