/*
 * Keeps the network loaders and splash creators by key, and per slot type a MaterialCache whose
 * per-page MaterialQueue does the loading. Each load method picks a fixed slot type string, finds
 * or creates that queue for the scene's page type and calls its load with the preload flag and
 * listener. loadMultipleMaterial fans one request out to four of those loads. The registry is a
 * singleton: init must run before getInstance returns anything but null, and loaders must be
 * registered before getLoader can find them.
 */
package unnamed;

import com.xyz.sdk.e.CoreShadow;
import com.xyz.sdk.e.ICoreShadow;
import com.xyz.sdk.e.mediation.ISplashManager;
import com.xyz.sdk.e.mediation.api.IMaterial;
import com.xyz.sdk.e.mediation.api.MediationAdListener;
import com.xyz.sdk.e.mediation.api.MediationMultipleAdListener;
import com.xyz.sdk.e.mediation.report.ClientAdInfo;
import com.xyz.sdk.e.mediation.source.IBannerMaterial;
import com.xyz.sdk.e.mediation.source.IDrawVideoMaterial;
import com.xyz.sdk.e.mediation.source.IEmbeddedMaterial;
import com.xyz.sdk.e.mediation.source.IInterstitialMaterial;
import com.xyz.sdk.e.mediation.source.IRewardVideoMaterial;
import com.xyz.sdk.e.mediation.source.ISRInterstitialMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.SceneInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * The mediation core: the network loaders by key (platform:slot type:style), and per slot type
 * and page the slot loaders ({@link MaterialQueue}) that roll the slot config's sources.
 */
public class AdLoaderRegistry {
    private static volatile AdLoaderRegistry instance;

    /**
     * Values are untyped; getLoader casts them to whatever the caller expects, so a mismatch
     * surfaces as a ClassCastException where the caller uses the result.
     */
    private final Map<String, Object> loaders = new ConcurrentHashMap<>();
    private final Map<String, NativeAdFactory> splashCreators = new ConcurrentHashMap<>();
    /**
     * A plain HashMap, so every access goes through synchronized (caches), both in slot and in
     * getCacheAdCountOfPageType.
     */
    private final Map<String, MaterialCache<?>> caches = new HashMap<>();

    private AdLoaderRegistry() {
    }

    /** Creates the registry once; the slot configs are read from the config CM holds. */
    public static synchronized void init(SdkRuntimeConfig config) {
        // Later calls keep the first registry; the synchronized method stops two threads from each
        // creating one.
        if (instance == null) {
            instance = new AdLoaderRegistry();
        }
    }

    public static AdLoaderRegistry getInstance() {
        return instance;
    }

    /**
     * The loader registered under a key (typed as the caller needs it), or null. A platform with a
     * splash creator gets a new splash loader.
     */
    @SuppressWarnings("unchecked")
    public <L> L getLoader(String key) {
        // Splash creators are checked before loaders, so a key present in both maps yields a
        // splash loader, and every call builds a new one from the factory.
        NativeAdFactory splash = splashCreators.get(key);
        return (L) (splash != null ? splash.createMaterial() : loaders.get(key));
    }

    public void putNativeSource(String key, MaterialLoader<? extends IMaterial> loader) {
        loaders.put(key, loader);
    }

    public void putSplashTableCreator(String platform, NativeAdFactory factory) {
        splashCreators.put(platform, factory);
    }

    @SuppressWarnings("unchecked")
    private <T extends IMaterial> MaterialQueue<T> slot(String slotType, SceneInfo sceneInfo) {
        MaterialCache<T> cache;
        // Check and insert happen under one lock so two threads asking for the same slot type
        // share one cache.
        synchronized (caches) {
            cache = (MaterialCache<T>) caches.get(slotType);
            if (cache == null) {
                cache = new MaterialCache<>(slotType);
                caches.put(slotType, cache);
            }
        }
        // Within a slot type, each page type gets its own queue.
        return cache.getOrCreate(sceneInfo.getPgtype());
    }

    public void loadBannerMaterial(SceneInfo sceneInfo, MediationAdListener<IBannerMaterial> listener) {
        // Banners are never preloaded; the flag is fixed to false.
        this.<IBannerMaterial>slot("banner", sceneInfo).load(false, sceneInfo, listener);
    }

    public void loadEmbeddedMaterial(boolean preload, SceneInfo sceneInfo, MediationAdListener<IEmbeddedMaterial> listener) {
        this.<IEmbeddedMaterial>slot("feed", sceneInfo).load(preload, sceneInfo, listener);
    }

    public void loadRewardVideoMaterial(boolean preload, SceneInfo sceneInfo, MediationAdListener<IRewardVideoMaterial> listener) {
        this.<IRewardVideoMaterial>slot("reward_video", sceneInfo).load(preload, sceneInfo, listener);
    }

    public void loadInterstitialFullVideoMaterial(boolean preload, SceneInfo sceneInfo, MediationAdListener<IInterstitialMaterial> listener) {
        this.<IInterstitialMaterial>slot("interstitial_full_video", sceneInfo).load(preload, sceneInfo, listener);
    }

    public void loadInterstitialMaterial(boolean preload, SceneInfo sceneInfo, MediationAdListener<IInterstitialMaterial> listener) {
        this.<IInterstitialMaterial>slot("interstitial", sceneInfo).load(preload, sceneInfo, listener);
    }

    public void loadDrawVideoMaterial(boolean preload, SceneInfo sceneInfo, MediationAdListener<IDrawVideoMaterial> listener) {
        this.<IDrawVideoMaterial>slot("draw_video_feed", sceneInfo).load(preload, sceneInfo, listener);
    }

    public void loadSelfRenderInterstitialMaterial(boolean preload, SceneInfo sceneInfo, MediationAdListener<ISRInterstitialMaterial> listener) {
        // Shares the "interstitial" slot with loadInterstitialMaterial, so both draw from the same
        // cache and queue for a page.
        this.<ISRInterstitialMaterial>slot("interstitial", sceneInfo).load(preload, sceneInfo, listener);
    }

    /** Loads each kind the listener takes through that kind's load and hands each answer on. */
    public void loadMultipleMaterial(SceneInfo sceneInfo, final MediationMultipleAdListener<IEmbeddedMaterial,
            IRewardVideoMaterial, IInterstitialMaterial, IInterstitialMaterial, ?> listener) {
        // All four loads run as preloads, and each answers separately, so the listener may hear up
        // to four callbacks, one per slot type.
        loadEmbeddedMaterial(true, sceneInfo, answer("feed", listener::onEmbeddedLoad, listener));
        loadRewardVideoMaterial(true, sceneInfo, answer("reward_video", listener::onRewardVideoLoad, listener));
        loadInterstitialFullVideoMaterial(true, sceneInfo,
                answer("interstitial_full_video", listener::onInterstitialFullVideoLoad, listener));
        loadInterstitialMaterial(true, sceneInfo, answer("interstitial", listener::onInterstitialLoad, listener));
    }

    private static <T> MediationAdListener<T> answer(final String slotType, final Predicate<T> onLoad,
                                                     final MediationMultipleAdListener<?, ?, ?, ?, ?> listener) {
        return new MediationAdListener<T>() {
            @Override
            public boolean onLoad(T material) {
                // The loaded callback's boolean is passed back unchanged to the queue.
                return onLoad.test(material);
            }

            @Override
            public void onError(LoadMaterialError error) {
                // Tags the error with its slot type so the combined listener can tell which of the
                // four loads failed.
                listener.onError(slotType, error);
            }
        };
    }

    /** A splash manager of the code id's slot. */
    public ISplashManager createSplashManager(String codeId) {
        return new SplashLoader(codeId);
    }

    /** A splash manager that hands the won material back to an ISplashLoadCallback instead of showing it. */
    public ISplashManager createSplashRequestManager(String codeId) {
        return new SplashRequestManager(codeId);
    }

    /** Asks the ad service for the slot configs again. */
    public void pollingAdvConfig() {
        ICoreShadow shadow = CoreShadow.getInstance();
        // Polls only when the shadow singleton is a CoreShadow wrapping a CoreShadowImpl;
        // otherwise nothing happens.
        if (shadow instanceof CoreShadow && ((CoreShadow) shadow).origin instanceof CoreShadowImpl) {
            ((CoreShadowImpl) ((CoreShadow) shadow).origin).pollSlotConfigs();
        }
    }

    public void report(ClientAdInfo info, int state) {
        RequestReporter.reportClient(info, state);
    }

    /** Materials cached for a page, over all slot types. */
    public int getCacheAdCountOfPageType(String pageType) {
        int count = 0;
        synchronized (caches) {
            for (MaterialCache<?> cache : caches.values()) {
                // Negative entry statuses count as zero; for example, statuses 2, -1 and 3 over
                // three slot types give 5.
                count += Math.max(0, cache.getEntryStatus(pageType));
            }
        }
        return count;
    }
}
