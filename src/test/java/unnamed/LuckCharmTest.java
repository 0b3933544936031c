package unnamed;

import static org.junit.Assert.assertEquals;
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
        awaitSize(charms, 1);
        assertEquals(0, charms.get(0).getStatus());
        LuckCharmApi.reportKnockTimesWithCallback(120, 0, null);
        awaitSize(charms, 2);
        assertEquals(1, charms.get(1).getStatus());
    }

    private static void awaitSize(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 500 && list.size() < size; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
