package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;

import com.drarelin.business.app.account.bean.AccountInfo;
import com.drarelin.business.charm.bean.LuckCharmBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J14: the charm the server grants for reported knocks reaches the charm listeners. */
@RunWith(RobolectricTestRunner.class)
public class LuckCharmTest {
    @Test
    public void reportingEnoughKnocksGrantsTheCharm() throws Exception {
        Backend.start();
        AccountSession.getInstance(RuntimeEnvironment.getApplication()).saveAccount(JsonParser.fromJson(
                "{\"loginToken\":\"charm-user\",\"curPlatform\":1,\"accountMap\":{\"1\":{}},\"onLine\":true}",
                AccountInfo.class), null);
        List<LuckCharmBean> charms = new ArrayList<>();
        LuckCharmManager.getInstance().addListener(new LuckCharmManager.CharmListener() {
            @Override
            public void onCharmChanged(LuckCharmBean charm) {
                charms.add(charm);
            }

            @Override
            public void onTimesChanged(LuckCharmBean charm) {
            }
        });
        LuckCharmApi.reportKnockTimesWithCallback(50, 0, null);
        LuckCharmApi.reportKnockTimesWithCallback(120, 0, null);
        for (int i = 0; i < 500 && charms.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, charms.get(0).getStatus());
        assertEquals(1, charms.get(1).getStatus());
    }
}
