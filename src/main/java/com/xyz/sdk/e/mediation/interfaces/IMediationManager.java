/*
 * Declares the host-facing ad operations: one load per ad kind, each taking a SceneInfo and a
 * listener typed to that kind's material, a combined multi-kind load, two splash-manager factories
 * keyed by code id, and hooks to poll config, report host events, register network loaders and
 * splash creators, and count cached ads of a page type.
 */
package com.xyz.sdk.e.mediation.interfaces;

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
import com.xyz.sdk.e.mediation.source.SceneInfo;
import com.xyz.sdk.e.mediation.source.SplashMaterial;

import unnamed.MaterialLoader;
import unnamed.NativeAdFactory;

/**
 * The ad manager the host loads ads through: each load rolls the ad service's sources of the
 * scene's slot and answers one material (or an error) to the listener, on the main thread.
 */
public interface IMediationManager {
    void loadBannerMaterial(SceneInfo sceneInfo, MediationAdListener<IBannerMaterial> listener);

    void loadEmbeddedMaterial(SceneInfo sceneInfo, MediationAdListener<IEmbeddedMaterial> listener);

    void loadRewardVideoMaterial(SceneInfo sceneInfo, MediationAdListener<IRewardVideoMaterial> listener);

    /**
     * Full-screen video and plain interstitial loads both answer IInterstitialMaterial, so the
     * material type alone does not tell which of the two loads produced it.
     */
    void loadInterstitialFullVideoMaterial(SceneInfo sceneInfo, MediationAdListener<IInterstitialMaterial> listener);

    void loadInterstitialMaterial(SceneInfo sceneInfo, MediationAdListener<IInterstitialMaterial> listener);

    void loadDrawVideoMaterial(SceneInfo sceneInfo, MediationAdListener<IDrawVideoMaterial> listener);

    void loadSelfRenderInterstitialMaterial(SceneInfo sceneInfo, MediationAdListener<ISRInterstitialMaterial> listener);

    void loadMultipleMaterial(SceneInfo sceneInfo, MediationMultipleAdListener<IEmbeddedMaterial, IRewardVideoMaterial, IInterstitialMaterial, IInterstitialMaterial, SplashMaterial> listener);

    ISplashManager createSplashManager(String codeId);

    ISplashManager createSplashRequestManager(String codeId);

    void pollingAdvConfig();

    void report(ClientAdInfo info, int state);

    /**
     * Keyed by platform name alone, unlike the composite key of putNativeSource.
     */
    void putSplashTableCreator(String platform, NativeAdFactory factory);

    /** Registers a network loader under its key (platform:slot type:style). */
    void putNativeSource(String key, MaterialLoader<? extends IMaterial> loader);

    int getCacheAdCountOfPageType(String pageType);
}
