package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import backend.Backend;

import com.drarelin.business.app.account.bean.AccountInfo;
import com.drarelin.business.charm.bean.LuckCharmBean;
import com.drarelin.business.charm.view.LuckCharmDialog;
import com.drarelin.nianzhu.R;
import com.drarelin.shell.Main;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J14: the charm the server grants for reported knocks opens its dialog over Main, which plays its video. */
@RunWith(RobolectricTestRunner.class)
public class LuckCharmTest {
    @Test
    public void reportingEnoughKnocksOpensTheCharmDialog() throws Exception {
        Backend.start();
        AccountSession.getInstance(RuntimeEnvironment.getApplication()).saveAccount(JsonParser.fromJson(
                "{\"loginToken\":\"charm-user\",\"curPlatform\":1,\"accountMap\":{\"1\":{}},\"onLine\":true}",
                AccountInfo.class), null);
        Robolectric.buildActivity(Main.class).setup();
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
        LuckCharmApi.reportKnockTimesWithCallback(50, 0, null); // too few: a charm in progress (status 0)
        await(() -> !charms.isEmpty());
        assertEquals(0, charms.get(0).getStatus());
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof LuckCharmDialog));

        LuckCharmApi.reportKnockTimesWithCallback(120, 0, null);
        await(() -> ShadowDialog.getLatestDialog() instanceof LuckCharmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View card = dialog.findViewById(R.id.gi); // shown once the downloaded video has played to its end
        await(() -> card.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.findViewById(R.id.ch).getVisibility());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }
}
