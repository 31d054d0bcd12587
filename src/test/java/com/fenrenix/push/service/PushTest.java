/*
 * Robolectric tests of the push client against one PushServer shared by the whole class. The tests
 * cover login starting the service, pinging and message delivery; the relive, ping and wake-up
 * commands; a notification tap producing a CLICK broadcast; and the push web view loading an
 * allowed page. Helpers run PushService the way the system would, poll with await, and find
 * broadcasts by action. Because the server is shared, tests compare ping counts against the count
 * at their own start. After each test the PushCore singleton is stopped and cleared.
 */
package com.fenrenix.push.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenrenix.push.PushManager;
import com.fenrenix.push.d.CommonUtil;
import com.fenrenix.push.d.CounterStore;
import com.fenrenix.push.d.PrefsStore;
import com.fenrenix.push.richmedia.MPushWebView;
import com.fenrenix.stub.PushServer;
import com.pingan.activity.LoginActivity;
import com.pingan.mvp.push.PushMessageReceiver;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

/** Push, through the stand-in push server PushServer (gateway port as in push_server_url) */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * broadcast() appends an action such as MESSAGE, SHOW or CLICK to this prefix.
     */
    private static final String MEDIA = "android.mpushservice.action.media.";
    private static PushServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = PushServer.start(8091, 0);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @After
    public void stopCore() {
        // Stops the loop flag and closes the client before dropping the instance, so no core from
        // an earlier test keeps running.
        if (PushCore.instance != null) {
            PushCore.instance.running = false;
            PushCore.instance.client.close();
        }
        PushCore.instance = null;
    }

    // runs the next started PushService as the system would, and returns its command
    private String runNextService() {
        // Takes the next service start that the code under test requested, removing it from the
        // queue; its command is in the service-cmd extra.
        Intent intent = shadowOf(app).getNextStartedService();
        // Robolectric runs only the lifecycle calls made here, so create() and startCommand(flags
        // 0, startId 1) stand for the system starting the service.
        Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
        return intent.getStringExtra("service-cmd");
    }

    private void run(String cmd) {
        Robolectric.buildService(PushService.class, new Intent(app, PushService.class)
                .putExtra("service-cmd", cmd)).create().startCommand(0, 1);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times. Each round advances the main looper 20 ms of simulated time and
        // sleeps 10 ms of real time, so background network threads can progress: about 10 s
        // simulated and 5 s real before the final assert fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private Intent broadcast(String action) {
        // Returns the first matching broadcast sent during the test, or null if there is none.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ((MEDIA + action).equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    // the system delivers to the app's PushMessageReceiver, which parses the message (a JSONException
    // is printed)
    private void awaitAppParses(BooleanSupplier done) throws InterruptedException {
        // System.err is captured during the wait and restored in finally, even when await fails.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed));
        try {
            await(done);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setErr(err);
        }
        // The captured error output serves as the failure message.
        assertFalse(printed.toString(), printed.toString().contains("JSONException"));
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().map(w -> w.getBroadcastReceiver())
                .anyMatch(r -> r instanceof PushMessageReceiver && r.getPendingResult() != null));
    }

    /**
     * ex is itself a JSON string, and type varies between tests: "" and "txt".
     */
    private static Map<String, String> message(String id, String type) {
        Map<String, String> m = new HashMap<>();
        m.put("app", "healthcloud_test");
        m.put("id", id);
        m.put("title", "体检提醒");
        m.put("content", "明早空腹");
        m.put("ex", "{\"k\":\"v\"}");
        m.put("type", type);
        return m;
    }

    @Test
    public void loginStartsPushThatPingsAndDeliversMessages() throws Exception {
        // This is a baseline, because earlier tests may already have produced pings on the shared
        // server.
        int pings = server.pings.size();
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals("service-start", runNextService());
        await(() -> server.pings.size() > pings);

        server.push(message("m1", ""));
        // The server must receive the ack for m1, and the MESSAGE broadcast must have been sent.
        awaitAppParses(() -> server.acks.contains("m1") && broadcast("MESSAGE") != null);
        // unsigned: PushServiceReceiver saves no open id, so it reports none
        assertEquals("", PrefsStore.getString("mpush_open_id"));
        Intent msg = broadcast("MESSAGE");
        // The MESSAGE broadcast is addressed to this app's package.
        assertEquals(app.getPackageName(), msg.getPackage());
        assertEquals("m1", new JSONObject(msg.getStringExtra("message_string")).getString("id"));

        // TXT: reaches showMessage, refused unsigned, no notification
        server.push(message("m2", "txt"));
        await(() -> server.acks.contains("m2") && broadcast("SHOW") != null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent show = broadcast("SHOW");
        // In the SHOW payload the ex string "{\"k\":\"v\"}" has become a nested object, and the
        // type field is gone.
        assertEquals("{\"app\":\"healthcloud_test\",\"id\":\"m2\",\"title\":\"体检提醒\",\"content\":\"明早空腹\",\"ex\":{\"k\":\"v\"}}",
                show.getStringExtra("push_show_msg"));
        assertEquals(List.of(PushServiceReceiver.class.getName()), // the app's receiver doesn't get SHOW
                app.getPackageManager().queryBroadcastReceivers(show, 0).stream().map(r -> r.activityInfo.name).toList());
        assertEquals(0, notifications().size());
    }

    @Test
    public void serviceCommandsReliveWakeAndPing() throws Exception {
        int pings = server.pings.size();
        run("service-relive");
        assertEquals("service-start", runNextService());
        // Waits for a ping and for the next one to be posted on the main handler.
        await(() -> server.pings.size() > pings
                && PushCore.instance.mainHandler.hasCallbacks(PushCore.instance.nextPing));
        // Moving the clock 1 s forward puts the pending ping's due time earlier than due. Seeing
        // the next task at or after due therefore shows the old ping was removed and a new one
        // scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long due = SystemClock.uptimeMillis() + PushCore.PING_INTERVAL;
        run("service-ping");
        // the outside ping replaces the pending one (the service's thread posts it): one ping chain
        await(() -> server.pings.size() > pings + 1
                && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() >= due);
        // The ping recorded right after the relive ping carries the value 2.
        assertEquals(2L, (long) server.pings.get(pings + 1));
        // One interval later the chain asks for a single service-ping start; the null check after
        // it shows there was no second chain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PushCore.PING_INTERVAL));
        assertEquals("service-ping", runNextService());
        assertNull(shadowOf(app).getNextStartedService());

        run("service-wake-up");
        // The wake-up command leaves the most recent wake lock held.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void notificationTapSendsClickThatTheAppParses() throws Exception {
        String json = "{\"app\":\"healthcloud_test\",\"id\":\"m3\",\"title\":\"t\",\"content\":\"c\","
                + "\"action\":{\"tp\":3,\"val\":\"http://localhost:8090/h5/index.html\"}}";
        // The counter store and app id are set before NotificationShower runs.
        CounterStore.init(app);
        PushManager.setAppId("healthcloud_test");
        Intent click = new Intent(MEDIA + "CLICK").setPackage(app.getPackageName()).putExtra("message_string", json);
        NotificationShower.getInstance().show(app, "t", "c", null, "1010", click);
        Notification n = notifications().getAllNotifications().get(0);
        // The notification uses the default sound and lights and is marked ongoing.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS, n.defaults);
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // Sending the content intent stands for the user's tap and delivers the CLICK broadcast to
        // the app.
        n.contentIntent.send();
        awaitAppParses(() -> broadcast("CLICK") != null);
        assertEquals(json, broadcast("CLICK").getStringExtra("message_string"));
        assertNull(shadowOf(app).getNextStartedActivity()); // unsigned: handleNotificationAction opens no page
    }

    @Test
    public void webViewShowsPageOfAllowedDomain() {
        String url = "http://localhost:8090/h5/index.html";
        // Splitting on "/" gives "http:", "", "localhost:8090", …, so index 2 is host and port,
        // which must appear in the allowed-domain list.
        assertTrue(Arrays.asList(app.getResources().getStringArray(CommonUtil.getDomainListResId(app)))
                .contains(url.split("/")[2]));
        MPushWebView activity = Robolectric.buildActivity(MPushWebView.class,
                new Intent(app, MPushWebView.class).putExtra("mpushwebview-intent", url)).setup().get();
        // The web view is taken as the first child of the activity's content frame.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }
}
