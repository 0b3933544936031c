/*
 * Tests the push path through PushManager and a backend object. Initializing or sending a message
 * queues a service start, and runStartedService runs AppPushIntentService with that intent, then
 * pumps the main looper until a check holds. One test checks that the client id saved in gt_push
 * preferences is bound to "open" on the backend. The other checks that a message becomes one
 * notification whose tap, through PushJumpActivity, opens the main class with an intent_tag that
 * depends on push_type.
 */
package com.drarelin.business.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import backend.Backend;

import com.igexin.sdk.PushManager;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    /** Runs the service the push stand-in started, then the main looper until the check holds. */
    private static void runStartedService(Application app, java.util.function.BooleanSupplier done)
            throws InterruptedException {
        // Takes the next queued service intent and fails if none exists. It then runs the service
        // with create and startCommand, using flags 0 and start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        Robolectric.buildService(AppPushIntentService.class, started).create().startCommand(0, 1);
        // This loop stops after 500 rounds without asserting, so callers assert afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void clientIdIsBoundOnTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.getInstance().initialize(app);
        runStartedService(app, () -> backend.pushClients.containsValue("open"));
        // The id the app saved under client_id must map to "open" in the backend's pushClients.
        assertEquals("open", backend.pushClients.get(
                app.getSharedPreferences("gt_push", Context.MODE_PRIVATE).getString("client_id", "")));
    }

    @Test
    public void messageShowsNotificationWhoseTapOpensMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String data = "{\"push_type\":3,\"title\":\"早课\",\"content\":\"今日功课\"}";
        PushManager.getInstance().sendMessage(app, data.getBytes(StandardCharsets.UTF_8));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        runStartedService(app, () -> !shadowOf(manager).getAllNotifications().isEmpty());

        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // The intent saved in the notification's content PendingIntent must carry the whole
        // message JSON in parm1.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(data, tap.getStringExtra("parm1"));

        // With that intent, PushJumpActivity must start the main class with intent_tag 2 for
        // push_type 3. The 0 default passed to getIntExtra makes a missing extra fail the check.
        Robolectric.buildActivity(PushJumpActivity.class, tap).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.drarelin.shell.Main", opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("intent_tag", 0));

        // putExtra changes tap itself, replacing parm1 with push_type 1, which must give
        // intent_tag 1.
        Robolectric.buildActivity(PushJumpActivity.class, tap.putExtra("parm1", "{\"push_type\":1}")).setup();
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("intent_tag", 0));
    }
}
