/*
 * Drives the ad SDK's loads end to end inside Robolectric against a local backend. Each test seeds
 * slot configs on the backend and makes the SDK poll them. It then loads a material through
 * FJAdSdk.getAdManager(), shows or clicks it, and reads the backend's reports to check what the
 * SDK sent. setUp must finish before any test: it starts the backend, seeds five slots,
 * initialises the SDK and waits for the polled config. Every wait goes through await, which idles
 * the main looper between checks, so main-thread callbacks and posted view work can run while the
 * test thread polls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.views.PPSBannerView;
import com.xyz.sdk.e.FJAdSdk;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.api.IInterstitialListener;
import com.xyz.sdk.e.mediation.api.IMaterialInteractionListener;
import com.xyz.sdk.e.mediation.api.MediationAdListener;
import com.xyz.sdk.e.mediation.api.MediationMultipleAdListener;
import com.xyz.sdk.e.mediation.source.IBannerMaterial;
import com.xyz.sdk.e.mediation.source.IEmbeddedMaterial;
import com.xyz.sdk.e.mediation.source.IInterstitialMaterial;
import com.xyz.sdk.e.mediation.source.IRewardVideoMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.SceneInfo;
import com.xyz.sdk.e.mediation.source.SplashMaterial;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import backend.Backend;

/**
 * Loads through FJAdSdk.getAdManager() reach a network stand-in by the ad service's slot config;
 * the network's loaders are registered by the SDK when a slot config names it.
 * The SDK starts once per class loader: the instrumented stand-in package gives this class a
 * sandbox of its own, so the SDK start it does is not the one AdSdkManagerTest checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "adstandin")
public class MediationLoadTest {
    /**
     * Backend path whose reports carry "posid", "event" and "platform" fields; counts and filters
     * below read the full list again on each call.
     */
    private static final String REPORTS = "/apppubliclogs/sdkreport";
    /**
     * Started in each setUp; slots put on it later only reach the SDK after another poll, which is
     * what repoll is for.
     */
    private Backend backend;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.putAdSlot("interstitial_full_video", slot("gdtsdk", "interstitial_fullscreen_video", "gdt-i-1"));
        backend.putAdSlot("banner", slot("gdtsdk", "banner", "gdt-b-1"));
        // Same one-source slot with "onoff" overwritten to 0, the switched-off slot that the
        // config-off and multiple-load tests expect to answer error code 2.
        backend.putAdSlot("interstitial", slot("gdtsdk", "interstitial", "gdt-x-1").put("onoff", 0));
        backend.putAdSlot("feed", slot("toutiaosdk", "feed", "csj-f-1"));
        backend.putAdSlot("reward_video", slot("toutiaosdk", "reward_video", "csj-r-1"));
        Application app = RuntimeEnvironment.getApplication();
        AdSdkManager.preInit(app);
        AdSdkManager.init(app);
        FJAdSdk.getAdManager().pollingAdvConfig();
        await(() -> CM.use(SdkRuntimeConfig.class).getSlotConfig("interstitial") != null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void interstitialComesFromTheNetworkShowsAndReports() throws Exception {
        // The interstitial's show must open a dialog: clickLatestDialog clicks the first child of
        // the newest dialog's content view and throws if no dialog exists.
        IInterstitialMaterial material = load(m -> FJAdSdk.getAdManager().loadInterstitialFullVideoMaterial(
                new SceneInfo("interstitial_full_video", "home"), m));
        Events events = new Events();
        material.show(activity, events);
        clickLatestDialog();
        events.assertOneShowOneClick();
        awaitReports("gdt-i-1");
    }

    @Test
    public void feedComesFromTheNetworkShowsAndReports() throws Exception {
        feedShowsAndReports("home", "csj-f-1");
    }

    /** A Huawei feed slot loads through the loader Huawei's registrar registers. */
    @Test
    public void huaweiFeedComesFromItsRegisteredLoaderShowsAndReports() throws Exception {
        // Replaces the default feed slot on the backend; repoll keeps polling until the SDK's copy
        // names the new position, since an older poll may still answer.
        backend.putAdSlot("feed", slot("huaweisdk", "feed", "hw-f-1"));
        repoll(() -> CM.use(SdkRuntimeConfig.class).getSlotConfig("feed").toString().contains("hw-f-1"));
        assertEquals("Feed hw-f-1", feedShowsAndReports("hw", "hw-f-1").getTitle());
    }

    /**
     * Shared by the feed tests; it returns the material so a caller can check more, such as the
     * title the second feed test expects.
     */
    private IEmbeddedMaterial feedShowsAndReports(String page, String posId) throws Exception {
        IEmbeddedMaterial material = load(m -> FJAdSdk.getAdManager().loadEmbeddedMaterial(new SceneInfo("feed", page), m));
        FrameLayout container = new FrameLayout(activity);
        TextView title = new TextView(activity);
        title.setText(material.getTitle());
        container.addView(title);
        Events events = new Events();
        // The title is the only view in the first list, and the next two lists are empty. Clicking
        // the title is therefore what must reach the listener as one click.
        material.bindView(container, new ArrayList<>(Collections.<View>singletonList(title)), new ArrayList<View>(),
                new ArrayList<View>(), null, events);
        activity.setContentView(container);
        // Idling lets work the SDK posted after binding and attaching run before the click, so the
        // show is counted first.
        shadowOf(Looper.getMainLooper()).idle();
        title.performClick();
        events.assertOneShowOneClick();
        awaitReports(posId);
        return material;
    }

    @Test
    public void rewardVideoComesFromTheNetworkShowsAndReports() throws Exception {
        IRewardVideoMaterial material = load(m -> FJAdSdk.getAdManager().loadRewardVideoMaterial(
                new SceneInfo("reward_video", "home"), m));
        // No listener is passed here, so this test checks only the backend's show and click
        // reports for the position.
        material.showAd(activity);
        clickLatestDialog();
        awaitReports("csj-r-1");
    }

    private static void clickLatestDialog() {
        ((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    @Test
    public void bannerComesFromTheNetworkShowsAndReports() throws Exception {
        bannerShowsAndReports("home", "gdt-b-1");
    }

    /** A Huawei banner slot loads a Huawei banner through the loader Huawei's registrar registers. */
    @Test
    public void huaweiBannerComesFromItsRegisteredLoaderShowsAndReports() throws Exception {
        backend.putAdSlot("banner", slot("huaweisdk", "banner", "hw-b-1"));
        repoll(() -> CM.use(SdkRuntimeConfig.class).getSlotConfig("banner").toString().contains("hw-b-1"));
        assertTrue(bannerShowsAndReports("hw", "hw-b-1") instanceof PPSBannerView);
    }

    /**
     * Casts the banner view to ViewGroup and clicks its first child, so a banner that is not a
     * ViewGroup fails with a ClassCastException; only the backend reports are checked, not a
     * listener.
     */
    private View bannerShowsAndReports(String page, String posId) throws Exception {
        IBannerMaterial material = load(m -> FJAdSdk.getAdManager().loadBannerMaterial(new SceneInfo("banner", page), m));
        View banner = material.getBannerView();
        activity.addContentView(banner, new ViewGroup.LayoutParams(300, 100));
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) banner).getChildAt(0).performClick();
        awaitReports(posId);
        return banner;
    }

    /** A source whose network has no ad fails over to the slot's next source. */
    @Test
    public void rollFallsBackToTheNextSource() throws Exception {
        // The first source carries an empty position; the second source, copied from a fresh slot,
        // carries gdt-i-2, and the load must answer with a material from it.
        JSONObject slot = slot("gdtsdk", "interstitial_fullscreen_video", "");
        slot.getJSONArray("sources").put(slot("gdtsdk", "interstitial_fullscreen_video", "gdt-i-2")
                .getJSONArray("sources").get(0));
        backend.putAdSlot("interstitial_full_video", slot);
        // Waits until the SDK's config holds both sources, so the load below cannot run on the
        // one-source default slot.
        repoll(() -> CM.use(SdkRuntimeConfig.class).getSlotConfig("interstitial_full_video").getJSONArray("sources").length() == 2);
        IInterstitialMaterial material = load(m -> FJAdSdk.getAdManager().loadInterstitialFullVideoMaterial(
                new SceneInfo("interstitial_full_video", "mine"), m));
        // Casting to InterstitialAdWrapper exposes the request context, whose position tells which
        // source answered.
        assertEquals("gdt-i-2", ((InterstitialAdWrapper) material).getRequestContext().posId);
    }

    /** Slots whose only source (own network, Pangle) stands in their up plan deliver its priced ad; the source's
     * request report names its position and network. */
    @Test
    public void upPlanSourcesDeliverAndReportTheirPosition() throws Exception {
        backend.putAdSlot("feed", upPlan(slot("dorvevex", "feed", "own-f-up")));
        backend.putAdSlot("reward_video", upPlan(slot("toutiaosdk", "reward_video", "csj-r-up")));
        // Only the reward slot's "upplan" is checked here; both slots were put on the backend
        // before this poll.
        repoll(() -> CM.use(SdkRuntimeConfig.class).getSlotConfig("reward_video").has("upplan"));
        this.<IEmbeddedMaterial>load(m -> FJAdSdk.getAdManager().loadEmbeddedMaterial(new SceneInfo("feed", "up"), m));
        this.<IRewardVideoMaterial>load(m -> FJAdSdk.getAdManager().loadRewardVideoMaterial(
                new SceneInfo("reward_video", "up"), m));
        // Event "2" reports with page type "up" are reduced to "posid platform" pairs; the set
        // must equal exactly these two, so a missing or extra pair keeps the wait going until
        // await fails.
        await(() -> backend.adReportsOf(REPORTS).stream().filter(r -> "2".equals(r.get("event")) && "up".equals(r.get("pgtype")))
                .map(r -> r.get("posid") + " " + r.get("platform")).collect(Collectors.toSet())
                .equals(Set.of("own-f-up dorvevex", "csj-r-up toutiaosdk")));
    }

    /** A slot whose only source fails hands the load to its oCPA plan, whose network (own network) no other part of
     * the config names: its ad arrives, its request carries the scene's except and the reqid, which the oCPA
     * request report carries with the network. A sandbox of its own: no earlier case has started the own network. */
    @Test
    @Config(instrumentedPackages = {"adstandin", "ocpa"})
    public void failedRollFallsBackToTheOcpaPlan() throws Exception {
        // The only source has an empty position, and "ocpaplan" takes the sources array of a
        // one-source slot naming position own-i-ocpa.
        backend.putAdSlot("interstitial_full_video", slot("gdtsdk", "interstitial_fullscreen_video", "").put("ocpaplan",
                slot("dorvevex", "interstitial_fullscreen_video", "own-i-ocpa").get("sources")));
        repoll(() -> CM.use(SdkRuntimeConfig.class).getSlotConfig("interstitial_full_video").has("ocpaplan"));
        SceneInfo scene = new SceneInfo("interstitial_full_video", "ocpa");
        // This extra parameter is what the material request must echo, checked against the
        // "/sdknative/appmaterial" reports below.
        scene.addExtraParameter("except", "1");
        this.<IInterstitialMaterial>load(m -> FJAdSdk.getAdManager().loadInterstitialFullVideoMaterial(scene, m));
        // Read once, without waiting: findFirst().get() throws if the event "2" report for
        // own-i-ocpa is absent.
        Map<String, String> report = backend.adReportsOf(REPORTS).stream()
                .filter(r -> "2".equals(r.get("event")) && "own-i-ocpa".equals(r.get("posid"))).findFirst().get();
        assertEquals("dorvevex", report.get("platform"));
        assertTrue(report.containsKey("rOSwHu"));
        // Matching needs a request report with "except" 1 and the same non-empty reqid as the oCPA
        // report, tying that request to this load.
        assertTrue(backend.adReportsOf("/sdknative/appmaterial").stream().anyMatch(r -> "1".equals(r.get("except"))
                && !report.get("reqid").isEmpty() && report.get("reqid").equals(r.get("reqid"))));
    }

    /** A load of several kinds answers each kind through its own slot: a material, or the slot's error. */
    @Test
    public void multipleLoadAnswersEachKind() throws Exception {
        // A concurrent map, so await's polling on the test thread reads what callbacks write on
        // whatever thread delivers them.
        Map<String, Object> answers = new ConcurrentHashMap<>();
        FJAdSdk.getAdManager().loadMultipleMaterial(new SceneInfo("feed", "multi"), new MediationMultipleAdListener<
                IEmbeddedMaterial, IRewardVideoMaterial, IInterstitialMaterial, IInterstitialMaterial, SplashMaterial>() {
            public boolean onEmbeddedLoad(IEmbeddedMaterial material) {
                // put returns the previous value, so each kind's callback answers true only for
                // its first material.
                return answers.put("feed", material) == null;
            }

            public boolean onRewardVideoLoad(IRewardVideoMaterial material) {
                return answers.put("reward_video", material) == null;
            }

            public boolean onInterstitialFullVideoLoad(IInterstitialMaterial material) {
                return answers.put("interstitial_full_video", material) == null;
            }

            public boolean onInterstitialLoad(IInterstitialMaterial material) {
                return answers.put("interstitial", material) == null;
            }

            // Errors are stored under the slot type the SDK passes, so a failing kind still fills
            // one of the four keys.
            public void onError(String slotType, LoadMaterialError error) {
                answers.put(slotType, error);
            }
        });
        // Four keys are expected: feed, reward video, full-screen interstitial and interstitial.
        // The switched-off interstitial slot should fill its key with an error, not a material.
        await(() -> answers.size() == 4);
        assertTrue(answers.get("feed") instanceof IEmbeddedMaterial);
        assertTrue(answers.get("interstitial_full_video") instanceof IInterstitialMaterial);
        assertTrue(answers.get("reward_video") instanceof IRewardVideoMaterial);
        assertEquals(2, ((LoadMaterialError) answers.get("interstitial")).getCode());
    }

    /** A slot the ad service has switched off answers config_off (code 2) and asks no network. */
    @Test
    public void switchedOffSlotAnswersConfigOff() throws Exception {
        final AtomicReference<LoadMaterialError> failed = new AtomicReference<>();
        FJAdSdk.getAdManager().loadInterstitialMaterial(new SceneInfo("interstitial", "home"),
                new MediationAdListener<IInterstitialMaterial>() {
                    @Override
                    public boolean onLoad(IInterstitialMaterial material) {
                        return true;
                    }

                    @Override
                    public void onError(LoadMaterialError error) {
                        failed.set(error);
                    }
                });
        await(() -> failed.get() != null);
        assertEquals(2, failed.get().getCode());
        // No event "2" report may exist for the switched-off slot's position; the count is read
        // right after the error arrives.
        assertEquals(0, count("gdt-x-1", "2"));
    }

    /** The host's listener: counts the shows and clicks it hears. */
    private static class Events implements IInterstitialListener, IMaterialInteractionListener {
        private int shows;
        private int clicks;

        @Override
        public void onAdShow() {
            shows++;
        }

        @Override
        public void onAdClick() {
            clicks++;
        }

        @Override
        public void onAdClose() {
        }

        @Override
        public void onAdvClose() {
        }

        /**
         * Exactly one of each is required, so a repeated show or click fails as much as a missing
         * one.
         */
        void assertOneShowOneClick() {
            assertEquals(1, shows);
            assertEquals(1, clicks);
        }
    }

    /**
     * Lets each test pass the manager's load method as a lambda, so load() can supply the
     * listener.
     */
    private interface Load<T> {
        void start(MediationAdListener<T> listener);
    }

    /** Starts a load and waits for the material the listener takes. */
    private <T> T load(Load<T> load) throws Exception {
        // Whichever callback fires first ends the wait. If only an error arrives, the assertion
        // fails with that error in its message.
        final AtomicReference<T> loaded = new AtomicReference<>();
        final AtomicReference<LoadMaterialError> failed = new AtomicReference<>();
        load.start(new MediationAdListener<T>() {
            @Override
            public boolean onLoad(T material) {
                loaded.set(material);
                return true;
            }

            @Override
            public void onError(LoadMaterialError error) {
                failed.set(error);
            }
        });
        await(() -> loaded.get() != null || failed.get() != null);
        assertNotNull("load failed: " + failed.get(), loaded.get());
        return loaded.get();
    }

    /** Waits until the ad service has the show (6) and click (7) reports of the position. */
    private void awaitReports(String posId) throws Exception {
        // Exactly one show report and one click report are required. Event "2" reports need only
        // be at least one, and they are checked after the wait.
        await(() -> count(posId, "6") == 1 && count(posId, "7") == 1);
        assertTrue(count(posId, "2") >= 1);
    }

    private int count(String posId, String event) {
        int n = 0;
        List<Map<String, String>> reports = backend.adReportsOf(REPORTS);
        for (Map<String, String> report : reports) {
            if (posId.equals(report.get("posid")) && event.equals(report.get("event"))) {
                n++;
            }
        }
        return n;
    }

    /** An earlier poll may answer last: polls again until the SDK's config is the changed one. */
    private static void repoll(Callable<Boolean> changed) throws Exception {
        // One-element array so the lambda can count its own calls. Calls 0, 50, 100 and so on
        // poll, so with await's 10 ms sleep it polls about every half second.
        final int[] polls = {0};
        await(() -> {
            if (polls[0]++ % 50 == 0) {
                FJAdSdk.getAdManager().pollingAdvConfig();
            }
            return changed.call();
        });
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 500 checks with a 10 ms sleep each, about 5 s, idling the main looper each time;
        // the final assertTrue calls done once more.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** The same slot with its source moved from "sources" to "upplan". */
    private static JSONObject upPlan(JSONObject slot) throws Exception {
        // remove returns the sources array, which becomes "upplan", so the slot keeps one source
        // under the new key and has no "sources".
        return slot.put("upplan", slot.remove("sources"));
    }

    /**
     * One-source slot with "onoff" 1 and "overtime" 1000. The source carries "appid" "1001",
     * "priority" 1 and "weight" 100, plus the given platform, style as "adtype" and position.
     */
    private static JSONObject slot(String platform, String style, String posId) throws Exception {
        return new JSONObject().put("onoff", 1).put("overtime", 1000).put("sources", new JSONArray()
                .put(new JSONObject().put("platform", platform).put("adtype", style).put("appid", "1001")
                        .put("posid", posId).put("priority", 1).put("weight", 100)));
    }
}
