package com.xyz.sdk.e.mediation.api;

import com.xyz.sdk.e.mediation.source.ISplashMaterial;

/** A splash callback of a load-only request: the won material comes back to the host to show. */
public interface ISplashLoadCallback extends ISplashCallback {
    void onLoadBack(ISplashMaterial material);
}
