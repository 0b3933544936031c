/*
 * Checks the device id and the risk SDK's collection. getDeviceId must return one non-empty id,
 * equal to the utdid, whatever extra map it is given. After SdkStartup.init2 and a started
 * activity, the app info must hold CPU ABI and memory fields, and the Wi-Fi receiver must be
 * registered while the activity is in the foreground and unregistered once it stops.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;

import java.util.Collections;

import backend.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {
    /** The SDK start inits the risk SDK, which reads (its Wi-Fi receiver registered) while the app is in the foreground. */
    @Test
    public void deviceIdIsTheStableUtdidAndRiskInfoIsCollectedOnceTheSdksStart() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        String id = DeviceIdProvider.getDeviceId(app, Collections.singletonMap("userId", "u1"));
        assertFalse(StringUtil.isEmpty(id));
        assertEquals(id, UtdidSource.getUtdid());
        // A null map gives the same id as the userId map, so the id does not depend on the extra
        // values.
        assertEquals(id, DeviceIdProvider.getDeviceId(app, null));

        SdkStartup.init2(app);
        // setup runs create, start and resume, which puts the app in the foreground for the
        // collection.
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        JSONObject info = new JSONObject(AppInfoManager.getInstance().getAppInfo());
        assertTrue(info.toString(), info.has("cpuabi") && info.has("memory"));
        BroadcastReceiver wifi = WifiStateMonitor.getInstance(app).receiver;
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.broadcastReceiver == wifi));
        // Pausing and stopping the only activity sends the app to the background, and the receiver
        // is expected to be gone then.
        page.pause().stop();
        assertFalse(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.broadcastReceiver == wifi));
    }
}
