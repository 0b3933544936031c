package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.xm.thirdsdk.arisk.XMRiskFlavor;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {
    @Test
    public void deviceIdIsTheStableUtdidAndRiskInfoIsCollected() {
        Application app = RuntimeEnvironment.getApplication();
        String id = DeviceIdProvider.getDeviceId(app, Collections.singletonMap("userId", "u1"));
        assertFalse(StringUtil.isEmpty(id));
        assertEquals(id, UtdidSource.getUtdid());
        assertEquals(id, DeviceIdProvider.getDeviceId(app, null));

        XMRiskFlavor risk = XMRiskFlavor.getInstance();
        risk.initRiskSdk(app);
        risk.start();
        JSONObject info = risk.getAppInfo();
        risk.stop();
        assertTrue(info.toString(), info.has("cpuabi") && info.has("memory"));
    }
}
