/*
 * Implements the mediation manager interface by forwarding every call to a single
 * AdLoaderRegistry. The constructor first initialises CoreShadow with the application and the
 * config, then initialises the registry with the same config, and only then fetches the registry's
 * shared instance. Load requests, splash-manager creation, config polling, reporting, registration
 * of splash creators and native sources, and cache counts all pass through unchanged. Five of the
 * single-type loaders add a leading true argument. The banner and multiple loaders do not.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.xyz.sdk.e.CoreShadow;
import com.xyz.sdk.e.mediation.ISplashManager;
import com.xyz.sdk.e.mediation.api.IMaterial;
import com.xyz.sdk.e.mediation.api.MediationAdListener;
import com.xyz.sdk.e.mediation.api.MediationMultipleAdListener;
import com.xyz.sdk.e.mediation.interfaces.IMediationManager;
import com.xyz.sdk.e.mediation.report.ClientAdInfo;
import com.xyz.sdk.e.mediation.source.IBannerMaterial;
import com.xyz.sdk.e.mediation.source.IDrawVideoMaterial;
import com.xyz.sdk.e.mediation.source.IEmbeddedMaterial;
import com.xyz.sdk.e.mediation.source.IInterstitialMaterial;
import com.xyz.sdk.e.mediation.source.IRewardVideoMaterial;
import com.xyz.sdk.e.mediation.source.ISRInterstitialMaterial;
import com.xyz.sdk.e.mediation.source.SceneInfo;
import com.xyz.sdk.e.mediation.source.SplashMaterial;

public class MediationManagerImpl implements IMediationManager {
    /**
     * Public handle to the registry's shared instance. Every method here delegates to it.
     */
    public AdLoaderRegistry mediationCore;

    public MediationManagerImpl(Context context, SdkRuntimeConfig config) {
        // Uses the application context, so any Context, such as an Activity, may be passed in. The
        // cast relies on getApplicationContext returning an Application.
        CoreShadow.init((Application) context.getApplicationContext(), config);
        AdLoaderRegistry.init(config);
        // Fetched after init, so the registry has been given the config before any load call
        // reaches it.
        mediationCore = AdLoaderRegistry.getInstance();
    }

    @Override
    public void loadBannerMaterial(SceneInfo sceneInfo, MediationAdListener<IBannerMaterial> listener) {
        // Unlike the other single-type loaders, the banner loader takes no leading boolean.
        mediationCore.loadBannerMaterial(sceneInfo, listener);
    }

    @Override
    public void loadEmbeddedMaterial(SceneInfo sceneInfo, MediationAdListener<IEmbeddedMaterial> listener) {
        // Passes true as the leading argument, as the reward, interstitial, draw-video and
        // self-render loaders do.
        mediationCore.loadEmbeddedMaterial(true, sceneInfo, listener);
    }

    @Override
    public void loadRewardVideoMaterial(SceneInfo sceneInfo, MediationAdListener<IRewardVideoMaterial> listener) {
        mediationCore.loadRewardVideoMaterial(true, sceneInfo, listener);
    }

    @Override
    public void loadInterstitialFullVideoMaterial(SceneInfo sceneInfo, MediationAdListener<IInterstitialMaterial> listener) {
        mediationCore.loadInterstitialFullVideoMaterial(true, sceneInfo, listener);
    }

    @Override
    public void loadInterstitialMaterial(SceneInfo sceneInfo, MediationAdListener<IInterstitialMaterial> listener) {
        mediationCore.loadInterstitialMaterial(true, sceneInfo, listener);
    }

    @Override
    public void loadDrawVideoMaterial(SceneInfo sceneInfo, MediationAdListener<IDrawVideoMaterial> listener) {
        mediationCore.loadDrawVideoMaterial(true, sceneInfo, listener);
    }

    @Override
    public void loadSelfRenderInterstitialMaterial(SceneInfo sceneInfo, MediationAdListener<ISRInterstitialMaterial> listener) {
        mediationCore.loadSelfRenderInterstitialMaterial(true, sceneInfo, listener);
    }

    @Override
    public void loadMultipleMaterial(SceneInfo sceneInfo, MediationMultipleAdListener<IEmbeddedMaterial, IRewardVideoMaterial, IInterstitialMaterial, IInterstitialMaterial, SplashMaterial> listener) {
        // One listener receives results for embedded, reward-video, interstitial and splash
        // material types together.
        mediationCore.loadMultipleMaterial(sceneInfo, listener);
    }

    @Override
    public ISplashManager createSplashManager(String codeId) {
        return mediationCore.createSplashManager(codeId);
    }

    @Override
    public ISplashManager createSplashRequestManager(String codeId) {
        // Separate registry factory from createSplashManager, given the same code id.
        return mediationCore.createSplashRequestManager(codeId);
    }

    @Override
    public void pollingAdvConfig() {
        mediationCore.pollingAdvConfig();
    }

    @Override
    public void report(ClientAdInfo info, int state) {
        mediationCore.report(info, state);
    }

    @Override
    public void putSplashTableCreator(String pageType, NativeAdFactory factory) {
        // Registers the factory with the registry under the page type. It is not kept in this
        // class.
        mediationCore.putSplashTableCreator(pageType, factory);
    }

    @Override
    public void putNativeSource(String sourceType, MaterialLoader<? extends IMaterial> source) {
        // Registers the source with the registry under the source type string.
        mediationCore.putNativeSource(sourceType, source);
    }

    @Override
    public int getCacheAdCountOfPageType(String pageType) {
        return mediationCore.getCacheAdCountOfPageType(pageType);
    }
}
