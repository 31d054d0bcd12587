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
 * 推送核心：一条到推送服务器的长连接（ReadWorker 读消息，PingWorker 发 ping），
 * 每次 ping 后经 DelayedCallRunnable 定时发出下一次 "service-ping"。
 */
public class PushCore {
    static final String TAG = "PAPush.PushCore";
    static final long PING_INTERVAL = 240000L;
    static PushCore instance;

    final Context context;
    final Handler mainHandler;
    final BlockingQueue<String> messageQueue = new LinkedBlockingQueue<String>();
    final PushClient client;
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
            mainHandler.postDelayed(new DelayedCallRunnable(this, cmd), PING_INTERVAL);
        }
    }

    // 只启动一次；连接建立时 client 先发一次 ping
    private synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        startDaemon(new ReadWorker(this));
        startDaemon(new PingWorker(this, context));
        startDaemon(new PackageNotifyTask(this, pushPackages(), null));
        mainHandler.postDelayed(new DelayedCallRunnable(this, "service-ping"), PING_INTERVAL);
    }

    // DelayedCallRunnable 到时调用：把命令发给推送服务
    void startCommand(String command) {
        ServiceStarter.startPushService(context, command);
    }

    private static void startDaemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    // 安装了推送服务的应用
    private List pushPackages() {
        List packages = new ArrayList();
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
