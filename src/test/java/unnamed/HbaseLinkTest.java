package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import backend.Backend;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HbaseLinkTest {
    /** When the app comes to the front the SDK sends its daily link request with the device's
     * values and keeps the answer. */
    @Test
    public void foregroundSendsTheDailyLinkWithThePresetParams() throws Exception {
        Backend backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        AdSdkManager.preInit(app);
        AdSdkManager.init(app);

        Robolectric.buildActivity(Activity.class).setup();
        List<Map<String, String>> links = backend.adReportsOf("/infonative/hbaselink");
        for (int i = 0; i < 500 && SdkCore.getInstance().getConfig().getHbaseJson() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            links = backend.adReportsOf("/infonative/hbaselink");
        }
        assertEquals(1, links.size());
        assertEquals("a1b2c3", links.get(0).get("uniqueid"));
        assertEquals("android", links.get(0).get("os"));
        assertEquals(app.getPackageName(), links.get(0).get("apptypeid"));
        assertTrue(SdkCore.getInstance().getConfig().getHbaseJson().contains("\"received\":1"));
    }
}
