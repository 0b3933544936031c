/*
 * Checks two start-up paths under Robolectric. The first is module start-up polling the Backend
 * server and storing its switches in preferences. The second is the lifecycle callback telling the
 * app event bus when a page comes up and when it goes away.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import backend.Backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    @Test
    public void pollingStoresTheServersSwitches() throws Exception {
        Backend.start().config.put("verify_code_onoff", true);
        ModuleInitializer.start();
        // Polls for up to 500 × 10 ms, running main-looper work each time, so the server's answer
        // can arrive and be applied; polling is stopped before the checks.
        for (int i = 0; i < 500 && !VerifyCodeSwitch.isEnabled(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        PollingDataHolder.getInstance().stop();
        assertTrue(VerifyCodeSwitch.isOn());
        assertEquals(true, PreferenceStore.getBoolean("polling_scripture_onoff", false));
        // Each setting is stored under its own key with a "polling_" prefix; the server's
        // splash_daily_zen is a JSON array, so its stored text starts with "[".
        assertTrue(PreferenceStore.getString("polling_splash_daily_zen", "").startsWith("["));
    }

    @Test
    public void appearingAndDisappearingAreTold() {
        AppInitializer.init((Application) AppContextHolder.getContext());
        LifecycleHelper.addCallback(ReportListenerHolder.callback);
        List<Object> seen = new ArrayList<>();
        Observer observer = (o, arg) -> seen.add(((NotifyMessage) arg).getObj());
        AppEventBus.getInstance().addObserver(observer);

        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        assertSame(page.get(), ActivityStack.top());
        assertTrue(LifecycleHelper.isReady());
        page.pause().stop();
        page.destroy();
        AppEventBus.getInstance().deleteObserver(observer);

        // One message per change: true, then false, across the page's setup and its pause, stop
        // and destroy. The observer was removed before this check, so nothing later adds to seen.
        assertEquals(List.of(true, false), seen);
        assertEquals(null, ActivityStack.top());
    }
}
