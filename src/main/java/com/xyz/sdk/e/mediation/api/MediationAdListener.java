package com.xyz.sdk.e.mediation.api;

import com.xyz.sdk.e.mediation.source.LoadMaterialError;

/** The host's listener of one load: onLoad answers whether the host took the material. */
public interface MediationAdListener<T> {
    boolean onLoad(T material);

    void onError(LoadMaterialError error);
}
