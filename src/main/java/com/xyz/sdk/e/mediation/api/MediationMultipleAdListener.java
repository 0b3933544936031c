package com.xyz.sdk.e.mediation.api;

import com.xyz.sdk.e.mediation.source.LoadMaterialError;

/**
 * Listener of a load of several ad kinds at once: the feed (A), reward video (B), full-screen (C)
 * and plain interstitial (D) materials, each as its own load answers it (whether the host took it),
 * or that load's error under its slot type. The splash kind (E) loads through a splash manager.
 */
public interface MediationMultipleAdListener<A, B, C, D, E> {
    boolean onEmbeddedLoad(A material);

    boolean onRewardVideoLoad(B material);

    boolean onInterstitialFullVideoLoad(C material);

    boolean onInterstitialLoad(D material);

    void onError(String slotType, LoadMaterialError error);
}
