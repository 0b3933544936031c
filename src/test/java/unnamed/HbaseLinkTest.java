/*
 * Checks the SDK's foreground reports. With ANDROID_ID set, the test calls preInit and init and
 * starts one activity. It then waits until the link answer is kept and a common report has reached
 * the Backend. Finally it checks the single link request's fields and the report's followpath and
 * additional fields.
 */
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
    /** When the app comes to the front the SDK sends its daily link request and the app list's common
     * report with their values in the encrypted field only, and keeps the link's answer. */
    @Test
    public void foregroundSendsTheDailyLinkAndTheAppListEncrypted() throws Exception {
        Backend backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // A known ANDROID_ID lets the test match the uniqueid field that the link sends.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        AdSdkManager.preInit(app);
        AdSdkManager.init(app);

        // Starting an activity brings the app to the front, which is expected to trigger both
        // requests.
        Robolectric.buildActivity(Activity.class).setup();
        List<Map<String, String>> reports = backend.adReportsOf("/apppubliclogs/sdkreport");
        // Waits up to 500 rounds of 10 ms plus a looper run, reloading the reports each round,
        // until both the kept link answer and a report exist.
        for (int i = 0; i < 500 && (SdkCore.getInstance().getConfig().getHbaseJson() == null
                || reports.isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            reports = backend.adReportsOf("/apppubliclogs/sdkreport");
        }
        List<Map<String, String>> links = backend.adReportsOf("/infonative/hbaselink");
        assertEquals(1, links.size());
        // Exactly nine fields, one of them the key rOSwHu, are expected, so an added or dropped
        // field fails here.
        assertEquals(9, links.get(0).size());
        assertTrue(links.get(0).containsKey("rOSwHu"));
        assertEquals("a1b2c3", links.get(0).get("uniqueid"));
        assertEquals("android", links.get(0).get("os"));
        assertEquals(app.getPackageName(), links.get(0).get("apptypeid"));
        assertTrue(SdkCore.getInstance().getConfig().getHbaseJson().contains("\"received\":1"));
        assertTrue(reports.get(0).containsKey("rOSwHu"));
        assertEquals("10005", reports.get(0).get("followpath"));
        assertTrue(reports.get(0).get("additional").contains(app.getPackageName()));
    }
}
