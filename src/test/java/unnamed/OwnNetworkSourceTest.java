/*
 * Robolectric tests that drive four ad formats through the SDK's ad manager against a local
 * backend, then check the material that comes back and what it does on screen. startSdk puts four
 * ad slots on the backend, initialises the SDK, polls the slot config and waits until the reward
 * slot is known, so every test starts after the config has arrived. load wraps a listener around
 * one ad-manager call and pumps the main looper through runUntil until the load answers or fails.
 * Tests then bind, show or play the material and record its callbacks in a list whose order is
 * asserted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvevex.sdk.activity.XMLandingActivity;
import com.xyz.sdk.e.FJAdSdk;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.mediation.api.IInterstitialListener;
import com.xyz.sdk.e.mediation.api.IMaterialInteractionListener;
import com.xyz.sdk.e.mediation.api.MediationAdListener;
import com.xyz.sdk.e.mediation.source.IBannerMaterial;
import com.xyz.sdk.e.mediation.source.IEmbeddedMaterial;
import com.xyz.sdk.e.mediation.source.IInterstitialMaterial;
import com.xyz.sdk.e.mediation.source.IRewardVideoMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.SceneInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.Backend;

/** The own network as a mediation source: loads through the ad manager reach its loaders, which ask
 * the material endpoint and answer materials. */
@RunWith(RobolectricTestRunner.class)
public class OwnNetworkSourceTest {
    private Application app;
    private Activity activity;
    /**
     * Holds the slots set with putAdSlot and answers adReportsOf with the requests recorded for a
     * path.
     */
    private Backend backend;

    /** The ad service's slots name the own network; the app (AdNetworkStarter) registers its loaders
     * under the sources' keys, as MediationSourceRegistrar sets them out. */
    @Before
    public void startSdk() throws Exception {
        backend = Backend.start();
        // Each row pairs a slot name with the adtype its source declares; only the interstitial
        // slot's adtype differs from its name.
        String[][] slots = {{"feed", "feed"}, {"banner", "banner"},
                {"interstitial_full_video", "interstitial_fullscreen_video"}, {"reward_video", "reward_video"}};
        for (String[] slot : slots) {
            // Every slot is switched on with overtime 1000 and one source of priority 1 and weight
            // 100, so the own network is its only candidate; the posid is "own-" plus the slot
            // name, e.g. own-feed, which the feed test finds again as tagid.
            backend.putAdSlot(slot[0], new JSONObject().put("onoff", 1).put("overtime", 1000).put("sources",
                    new JSONArray().put(new JSONObject().put("platform", "dorvevex").put("adtype", slot[1])
                            .put("appid", "1001").put("posid", "own-" + slot[0]).put("priority", 1).put("weight", 100))));
        }
        app = RuntimeEnvironment.getApplication();
        // preInit is called before init, and the slot config is polled only after both.
        AdSdkManager.preInit(app);
        AdSdkManager.init(app);
        FJAdSdk.getAdManager().pollingAdvConfig();
        // The poll answers later, so setup waits for the reward slot's config; runUntil fails the
        // setup if it never appears.
        runUntil(() -> CM.use(SdkRuntimeConfig.class).getSlotConfig("reward_video") != null);
        // A resumed plain activity hosts the views and dialogs the tests create.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * One ad-manager call that takes the listener, so load can serve every format's loader.
     */
    private interface Load<T> {
        void start(MediationAdListener<T> listener);
    }

    /** The material a load through the ad manager answers, or null when it fails. */
    private static <T> T load(Load<T> load) throws InterruptedException {
        // Atomic references give the anonymous listener holders it can set and the polling lambda
        // can read.
        AtomicReference<T> got = new AtomicReference<>();
        AtomicReference<LoadMaterialError> failed = new AtomicReference<>();
        load.start(new MediationAdListener<T>() {
            @Override
            public boolean onLoad(T material) {
                got.set(material);
                return true;
            }

            @Override
            public void onError(LoadMaterialError error) {
                failed.set(error);
            }
        });
        // Either callback ends the wait; after an error got stays null, and that null is what load
        // returns.
        runUntil(() -> got.get() != null || failed.get() != null);
        return got.get();
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep followed by running the main looper's pending tasks,
        // about five seconds, so background work can post its result back.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the caller if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    /** A feed load asks the material endpoint with the slot's source and the SDK's common parameters
     * and answers a native material; bound to the host's views, a tap on the landing ad is heard and
     * opens its landing page. */
    @Test
    public void feedMaterialBindsAndOpensLandingPage() throws Exception {
        IEmbeddedMaterial landing = load(m -> FJAdSdk.getAdManager().loadEmbeddedMaterial(new SceneInfo("feed", "home"), m));
        // If the first answer is a download ad, a second load is made, expecting the landing ad
        // whose title is asserted next.
        if (((CachedAdMaterial) landing).isDownload()) {
            landing = load(m -> FJAdSdk.getAdManager().loadEmbeddedMaterial(new SceneInfo("feed", "home"), m));
        }
        assertEquals("禅意好物", landing.getTitle());
        // The last request to the material endpoint is checked: appid and posid come from the
        // slot's source (posid is sent as tagid), pgtype is the SceneInfo's "home", one ad is
        // asked for, and the SDK adds os, a non-empty reqid and the apptypeid and hbasejson keys.
        List<Map<String, String>> asked = backend.adReportsOf("/sdknative/appmaterial");
        Map<String, String> request = asked.get(asked.size() - 1);
        assertEquals(List.of("1001", "own-feed", "home", "1", "android"), List.of(request.get("appid"),
                request.get("tagid"), request.get("pgtype"), request.get("adcount"), request.get("os")));
        assertTrue(request.get("reqid").length() > 0 && request.containsKey("apptypeid") && request.containsKey("hbasejson"));

        FrameLayout root = new FrameLayout(activity);
        FrameLayout card = new FrameLayout(activity);
        TextView title = new TextView(activity);
        card.addView(title);
        root.addView(card);
        // Root, card and title are set as content so the bound views sit in the activity's window.
        activity.setContentView(root);
        List<String> heard = new ArrayList<>();
        // Only the title is registered as clickable; the two other lists stay empty and the fifth
        // argument is null.
        List<View> clicks = new ArrayList<>(Collections.singletonList(title));
        landing.bindView(card, clicks, new ArrayList<>(), new ArrayList<>(), null, new IMaterialInteractionListener() {
            @Override
            public void onAdShow() {
                heard.add("show");
            }

            @Override
            public void onAdClick() {
                heard.add("click");
            }

            @Override
            public void onAdvClose() {
            }
        });
        // Idling first lets the show callback run before the tap, which gives the asserted order
        // show, click.
        shadowOf(Looper.getMainLooper()).idle();
        title.performClick();
        assertEquals(List.of("show", "click"), heard);
        // The landing page is started through the application, so its intent is read from the
        // application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(XMLandingActivity.class.getName(), started.getComponent().getClassName());
    }

    /** A banner load answers the first ad in its own view. */
    @Test
    public void bannerMaterialShowsTheAdView() throws Exception {
        IBannerMaterial banner = load(m -> FJAdSdk.getAdManager().loadBannerMaterial(new SceneInfo("banner", "home"), m));
        activity.setContentView(banner.getBannerView());
        // Idling lets the banner view fill in before its name text is read; either of two titles
        // passes.
        shadowOf(Looper.getMainLooper()).idle();
        String title = ((TextView) banner.getBannerView().findViewById(R.id.xm_tv_name)).getText().toString();
        assertTrue(title.equals("热门小游戏") || title.equals("禅意好物"));
    }

    /** An interstitial load answers the first ad, shown as its card in a dialog; the dialog's
     * show, a tap and the close reach the host. */
    @Test
    public void interstitialShowsItsCardAndCloses() throws Exception {
        IInterstitialMaterial interstitial = load(m -> FJAdSdk.getAdManager().loadInterstitialFullVideoMaterial(
                new SceneInfo("interstitial_full_video", "home"), m));
        List<String> heard = new ArrayList<>();
        interstitial.show(activity, new IInterstitialListener() {
            @Override
            public void onAdShow() {
                heard.add("show");
            }

            @Override
            public void onAdClick() {
                heard.add("click");
            }

            @Override
            public void onAdClose() {
                heard.add("close");
            }
        });
        // Idling lets show open the dialog before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be the SDK's InterstitialAdDialog and already showing.
        assertTrue(dialog instanceof InterstitialAdDialog && dialog.isShowing());
        // A tap on the action view, then on the close view, must add click and close after show,
        // and close must dismiss the dialog.
        dialog.findViewById(R.id.adv_action_view).performClick();
        dialog.findViewById(R.id.xm_iv_close).performClick();
        assertEquals(List.of("show", "click", "close"), heard);
        assertTrue(!dialog.isShowing());
    }

    /** A reward load answers an ad with a video (the stand-in's ads take turns, the landing ad
     * has none), which plays over the activity to its tail
     * dialog; closing that ends the ad and tells the host. */
    @Test
    public void rewardMaterialPlaysToTheTailAndCloses() throws Exception {
        Load<IRewardVideoMaterial> load = m -> FJAdSdk.getAdManager().loadRewardVideoMaterial(new SceneInfo("reward_video", "home"), m);
        IRewardVideoMaterial reward = load(load);
        // A null answer means the load failed; one retry is made.
        if (reward == null) {
            reward = load(load);
        }
        assertEquals(5, reward.getMaterialType());
        List<String> heard = new ArrayList<>();
        ((CachedAdMaterial) reward).setInteractionListener(new NativeAdInteractionListener() {
            @Override
            public void onAdShow() {
                heard.add("show");
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
                heard.add("close");
            }
        });
        // Every media source reports a 5000 ms duration and a 200 ms preparation delay, so
        // playback can end within the seven seconds idled below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 200));
        reward.showAd(activity);
        // A helper from OwnAdNetworkTest marks the surface found under the content view as ready.
        com.dorvevex.sdk.OwnAdNetworkTest.surfaceReady(activity.findViewById(android.R.id.content));
        // Seven seconds of looper time cover the 200 ms preparation and the 5 s video, so the tail
        // dialog is up when it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Dialog tail = ShadowDialog.getLatestDialog();
        assertTrue(tail instanceof TailDialogView && tail.isShowing());
        // Closing the tail dialog must give show then close, with no click heard.
        tail.findViewById(R.id.xm_iv_close).performClick();
        assertEquals(List.of("show", "close"), heard);
    }
}
