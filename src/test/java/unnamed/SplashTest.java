/*
 * Robolectric tests of splash ads on a local backend. Each test rewrites the "open" slot to a
 * single source and waits until the SDK's runtime config holds that posid before any activity is
 * built. Welcome is driven for a cold start, WarmSplash for a return from the background, and the
 * ad manager's splash request manager is also driven directly. find walks a view tree for the ad
 * view, and await pumps the main looper until a condition holds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevex.sdk.view.SplashContainerView;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.xyz.sdk.e.FJAdSdk;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.api.ISplashLoadCallback;
import com.xyz.sdk.e.mediation.source.ISplashMaterial;
import com.xyz.sdk.e.mediation.source.SceneInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

/** The splash the start chain shows: cold after consent (then Main), warm on a return. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Consent is recorded before the SDK is initialised, as for a user who agreed earlier.
        PreferenceStore.putBoolean("key_agree_app_privacy_policy", true);
        Application app = RuntimeEnvironment.getApplication();
        AdSdkManager.preInit(app);
        AdSdkManager.init(app);
    }

    /** The Huawei splash loader is registered by the SDK when the slot config names the network, not here. */
    @Test
    public void coldSplashShowsTheAdAndItsSkipGoesOnToMain() throws Exception {
        slot("huaweisdk", "hw-s-1");
        Activity welcome = Robolectric.buildActivity(com.drarelin.shell.Welcome.class).setup().get();
        await(() -> find(welcome.getWindow().getDecorView(), PPSSplashView.class) != null
                && welcome.findViewById(com.drarelin.nianzhu.R.id.hg).getVisibility() == View.VISIBLE);
        PPSSplashView ad = find(welcome.getWindow().getDecorView(), PPSSplashView.class);
        // The skip control is the ad view's second child, and its countdown starts at 5.
        assertEquals("跳过 5", ((TextView) ad.getChildAt(1)).getText().toString());
        assertTrue(((TextView) welcome.findViewById(com.drarelin.nianzhu.R.id.splash_zen_text)).getText().length() > 0);
        // A tap on skip must start Main and finish Welcome.
        ad.getChildAt(1).performClick();
        assertEquals("com.drarelin.shell.Main", shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    /** The slot's up plan (priced sources) is rolled by its own controller, which hands the source's position on to the loader. */
    @Test
    public void upPlanSplashShowsFromWelcome() throws Exception {
        slot("upplan", "dorvevex", "own-s-3");
        Activity welcome = Robolectric.buildActivity(com.drarelin.shell.Welcome.class).setup().get();
        await(() -> find(welcome.getWindow().getDecorView(), SplashContainerView.class) != null
                && welcome.findViewById(com.drarelin.nianzhu.R.id.hg).getVisibility() == View.VISIBLE);
        assertTrue(find(welcome.getWindow().getDecorView(), SplashContainerView.class).isShown());
        // The backend's report log must name own-s-3, so the priced source is known to be used,
        // not only some splash view.
        assertTrue(backend.adReportsOf("/apppubliclogs/sdkreport").stream().anyMatch(r -> "own-s-3".equals(r.get("posid"))));
    }

    /** A later start (consent given before): the cold splash, no ad, goes on to Main; Home then back shows the warm one. */
    @Test
    public void returnFromBackgroundShowsTheWarmSplashWhichEndsAtOnceWithoutAd() throws Exception {
        // The source has an empty posid, and the test expects Welcome to finish without an ad.
        slot("huaweisdk", "");
        ActivityController<com.drarelin.shell.Welcome> welcome = Robolectric.buildActivity(com.drarelin.shell.Welcome.class).setup();
        await(welcome.get()::isFinishing);
        assertEquals("com.drarelin.shell.Main", shadowOf(welcome.get()).getNextStartedActivity().getComponent().getClassName());
        // A plain activity is sent to the background after Welcome is destroyed and then brought
        // back; its restart must start WarmSplash.
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        welcome.pause().stop().destroy();
        page.pause().stop();
        page.restart().resume();
        assertEquals("com.drarelin.shell.WarmSplash", shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
        // WarmSplash is built separately, and with no ad it has to finish by itself.
        Activity warm = Robolectric.buildActivity(com.drarelin.shell.WarmSplash.class).setup().get();
        await(warm::isFinishing);
    }

    /** The own network's splash (its registrar's creator) shows from Welcome; its skip goes on to Main, and its
     * show report names the source and the request. */
    @Test
    public void ownNetworkSplashShowsItsSkipThenMainAndReports() throws Exception {
        slot("dorvevex", "own-s-1");
        Activity welcome = Robolectric.buildActivity(com.drarelin.shell.Welcome.class).setup().get();
        await(() -> find(welcome.getWindow().getDecorView(), SplashContainerView.class) != null
                && welcome.findViewById(com.drarelin.nianzhu.R.id.hg).getVisibility() == View.VISIBLE);
        SplashContainerView splash = (SplashContainerView) find(welcome.getWindow().getDecorView(), SplashContainerView.class);
        // The image is the container's first child and loads asynchronously, so the test waits for
        // its drawable.
        await(() -> ((ImageView) splash.getChildAt(0)).getDrawable() != null);
        // The third child is the skip text; one second of looper time must lower its count from 5
        // to 4.
        TextView skip = (TextView) splash.getChildAt(2);
        assertEquals("跳过广告(5)", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过广告(4)", skip.getText().toString());
        skip.performClick();
        assertEquals("com.drarelin.shell.Main", shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // Some report must carry event "6", this posid and platform, and a non-empty pgtype and
        // reqid.
        await(() -> backend.adReportsOf("/apppubliclogs/sdkreport").stream().anyMatch(r -> "6".equals(r.get("event"))
                && "own-s-1".equals(r.get("posid")) && "dorvevex".equals(r.get("platform"))
                && !r.get("pgtype").isEmpty() && !r.get("reqid").isEmpty()));
    }

    /** The request manager of the splash slot loads the slot's ad into the host's container and hands it back. */
    @Test
    public void requestManagerPresentsTheSlotsSplash() throws Exception {
        slot("huaweisdk", "hw-s-2");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(page);
        page.setContentView(container);
        List<ISplashMaterial> loaded = new ArrayList<>();
        // Only onLoadBack is recorded; the other callbacks do nothing.
        FJAdSdk.getAdManager().createSplashRequestManager("open").loadSplash(page, container, new SceneInfo("splash", "open"),
                new ISplashLoadCallback() {
                    public void onLoadBack(ISplashMaterial material) {
                        loaded.add(material);
                    }

                    public void onReward() {
                    }

                    public void onCoinRange(String coinRange) {
                    }

                    public void onAdPresent(ISplashMaterial material) {
                    }

                    public void onError() {
                    }

                    public void onAdClick() {
                    }

                    public void onAdSkip() {
                    }

                    public void onAdDismiss() {
                    }

                    public void onTimeout() {
                    }
                });
        // The material must be handed back and the PPSSplashView inside the host's container must
        // be shown.
        await(() -> !loaded.isEmpty() && find(container, PPSSplashView.class).isShown());
    }

    /** The splash slot "open" of one source, and waits until the SDK has it (not the previous test's). */
    private void slot(String platform, String posId) throws Exception {
        slot("sources", platform, posId);
    }

    /** The same with the source in the slot's plans of that name ("sources", or "upplan", the plan rolled first). */
    private void slot(String plan, String platform, String posId) throws Exception {
        // The slot is replaced whole: switched on, overtime 5000, and the named plan holding one
        // splash source of priority 1 and weight 100.
        backend.putAdSlot("open", new JSONObject().put("onoff", 1).put("overtime", 5000).put(plan, new JSONArray()
                .put(new JSONObject().put("platform", platform).put("adtype", "splash").put("appid", "1001")
                        .put("posid", posId).put("priority", 1).put("weight", 100))));
        FJAdSdk.getAdManager().pollingAdvConfig();
        // String.valueOf turns a missing config into the text "null", so the wait keeps polling
        // instead of throwing; it ends once the config holds a fragment such as "posid":"hw-s-1".
        await(() -> String.valueOf(CM.use(SdkRuntimeConfig.class).getSlotConfig("open")).contains("\"posid\":\"" + posId + "\""));
    }

    private static <V extends View> V find(View view, Class<V> type) {
        // Depth-first search: the view itself is tested before its children, and the first match
        // found is returned.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // For a view that is not a ViewGroup the loop condition fails at once, so a leaf without a
        // match yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // The same 500 rounds of a 10 ms sleep and an idle as elsewhere; since done is a Callable,
        // an exception it throws ends the wait and is passed to the caller.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }
}
