/*
 * Drives the ad SDK's start against the Backend: the test puts a reward slot config, calls preInit
 * and then init on the application, and waits for the fetched configs. It then checks what
 * SdkRuntimeConfig holds in memory, including an open slot the test never put and a banner slot
 * that must be absent. It also checks the copy kept in the SDK's shared preferences.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import com.xyz.sdk.e.CoreShadow;
import com.xyz.sdk.e.components.CM;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSdkManagerTest {
    /** The SDK's start polls the ad service for the slot configs and keeps the answer, in memory and stored. */
    @Test
    public void initFetchesAndKeepsTheSlotConfigs() throws Exception {
        Backend backend = Backend.start();
        // The reward slot is switched on (onoff 1) with one source, and its posid r-1 is the value
        // looked for both in memory and in storage.
        backend.putAdSlot("reward", new JSONObject().put("onoff", 1).put("sources", new JSONArray()
                .put(new JSONObject().put("platform", "gdtsdk").put("adtype", "rewardvideo").put("posid", "r-1"))));
        Application app = RuntimeEnvironment.getApplication();

        AdSdkManager.preInit(app);
        AdSdkManager.init(app);

        assertTrue(AdSdkManager.isInitialized());
        assertEquals(app, CoreShadow.getInstance().getContext());
        SdkRuntimeConfig config = CM.use(SdkRuntimeConfig.class);
        // Polls up to 500 times, sleeping 10 ms and running the main looper each round, so the
        // fetch has about 5 seconds to land before the asserts.
        for (int i = 0; i < 500 && config.getSlotConfig("reward") == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JSONObject reward = config.getSlotConfig("reward");
        assertNotNull(reward);
        assertEquals("r-1", reward.getJSONArray("sources").getJSONObject(0).getString("posid"));
        // This test puts no open slot, yet one with a source is expected.
        assertEquals("toutiaosdk", config.getSlotConfig("open").getJSONArray("sources").getJSONObject(0).getString("platform"));
        assertNull(config.getSlotConfig("banner"));
        String kept = app.getSharedPreferences("xyz_sdk_sp", Context.MODE_PRIVATE).getString(SdkRuntimeConfig.KEY_SLOT_CONFIGS, null);
        assertEquals("r-1", new JSONObject(kept).getJSONObject("reward").getJSONArray("sources").getJSONObject(0).getString("posid"));
        // Puts null for the reward slot this test set.
        backend.putAdSlot("reward", null);
    }
}
