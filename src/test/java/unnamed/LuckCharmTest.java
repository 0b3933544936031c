/*
 * Drives the luck charm flow against the Backend with a fresh login for each test. The first test
 * reports knocks through LuckCharmApi and FoZhuManager ticks, then watches LuckCharmManager's
 * listener, the charm dialog over the live Main and the icon added to Main's skin. The second
 * calls openSetCharacterAsync through the H5 bridge and checks the charm dialog's image, the
 * reported knock total and the start of Main after a tap. The local await advances the main
 * looper's clock, so delayed posts run as well as immediate ones.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import backend.Backend;

import com.drarelin.business.app.account.bean.AccountInfo;
import com.drarelin.business.charm.bean.LuckCharmBean;
import com.drarelin.business.charm.view.LuckCharmDialog;
import com.drarelin.business.main.manager.FoZhuManager;
import com.drarelin.nianzhu.R;
import com.drarelin.shell.CommonH5;
import com.drarelin.shell.Main;

import java.lang.reflect.Method;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * J14: the charm the server grants for reported knocks opens its dialog over Main, which plays its video; the first
 * card is the background whose icon floats over Main's skin at each knock; a card picked on the H5 page shows in its
 * dialog, then Main.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckCharmTest {
    @Before
    public void logIn() {
        Backend.start();
        // System.nanoTime in the token gives each test run its own login token.
        AccountSession.getInstance(RuntimeEnvironment.getApplication()).saveAccount(JsonParser.fromJson(
                "{\"loginToken\":\"charm-" + System.nanoTime() + "\",\"curPlatform\":1,\"accountMap\":{\"1\":{}},\"onLine\":true}",
                AccountInfo.class), null);
    }

    @Test
    public void reportingEnoughKnocksOpensTheCharmDialogAndItsIconFloatsAtEachKnock() throws Exception {
        ActivityController<Main> closed = Robolectric.buildActivity(Main.class).setup();
        closed.destroy(); // a Main that is gone hears no more charms
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        List<LuckCharmBean> charms = new ArrayList<>();
        // The listener records each charm change; the times callback is left empty because only
        // charm changes are checked.
        LuckCharmManager.getInstance().addListener(new LuckCharmManager.CharmListener() {
            @Override
            public void onCharmChanged(LuckCharmBean charm) {
                charms.add(charm);
            }

            @Override
            public void onTimesChanged(LuckCharmBean charm) {
            }
        });
        LuckCharmApi.reportKnockTimesWithCallback(0, 107, null); // one short: a charm in progress (status 0)
        // Waits until the latest change carries the reported count of 107.
        await(() -> !charms.isEmpty() && charms.get(charms.size() - 1).getNow_times() == 107);
        assertEquals(0, charms.get(charms.size() - 1).getStatus());
        // At 107 no LuckCharmDialog may be showing yet.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof LuckCharmDialog));

        FoZhuManager.getInstance().setSumNewCount(107);
        FoZhuManager.getInstance().tick(); // the 108th pluck completes the charm and reports the knock total
        await(() -> ShadowDialog.getLatestDialog() instanceof LuckCharmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The destroyed Main must own none of the shown dialogs; a dialog's context wraps its
        // activity, so the base context is compared.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> ((ContextWrapper) d.getContext()).getBaseContext() == closed.get()));
        View card = dialog.findViewById(R.id.gi); // shown once the downloaded video has played to its end
        await(() -> card.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.findViewById(R.id.ch).getVisibility());

        // getBgId must be 1 before the tick that adds the icon.
        assertEquals(1, LuckCharmManager.getInstance().getBgId());
        ViewGroup skin = main.findViewById(R.id.ms);
        Thread.sleep(100); // ticks closer than 100 ms count once
        FoZhuManager.getInstance().tick();
        // The icon is taken as the skin's last child, the view that the tick just added.
        ImageView icon = (ImageView) skin.getChildAt(skin.getChildCount() - 1);
        assertEquals(R.drawable.i3, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aCardPickedOnTheH5PageShowsInItsDialogThenMain() throws Exception {
        FoZhuManager.getInstance().setSumNewCount(30); // reported before the card shows
        CommonH5 page = Robolectric.buildActivity(CommonH5.class, new Intent().putExtra("url", ApiUrls.REWARD_PAGE_URL)).setup().get();
        Object bridge = shadowOf(page.webView).getJavascriptInterface("_SHBridge");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        // id 3 selects the card whose image the dialog is expected to show below.
        postMessage.invoke(bridge, new JSONObject().put("method", "openSetCharacterAsync").put("callback", "cb1")
                .put("params", new JSONObject().put("id", 3)).toString());
        // This wait ends on a CharmDialog, a different class from the LuckCharmDialog of the first
        // test.
        await(() -> ShadowDialog.getLatestDialog() instanceof CharmDialog);
        Map<String, String> user = new HashMap<>();
        user.put("lt", AppConfig.getLoginToken());
        // The Backend must hold beadsall_knock_times 30 under this test's token, so the sum set
        // above has been reported by the time the dialog shows.
        assertTrue(HttpClientTest.await(cb -> HttpClient.request(ApiUrls.KNOCK_INFO, user, cb)).contains("\"beadsall_knock_times\":30"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView card = dialog.findViewById(R.id.gi);
        assertEquals(R.drawable.i0, shadowOf(card.getDrawable()).getCreatedFromResId());
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick(); // a tap closes it
        // Runs the work posted by the tap, after which the page is expected to have started Main.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Main.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each of up to 500 rounds sleeps 10 ms for background threads and advances the main looper by
     * 50 ms, so a wait ends within about 5 seconds of real time.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }
}
