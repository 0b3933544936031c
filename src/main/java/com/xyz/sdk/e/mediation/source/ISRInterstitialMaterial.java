package com.xyz.sdk.e.mediation.source;

import com.xyz.sdk.e.mediation.api.IMaterial;

/** A loaded material of this ad kind (its members come with its loaders). */
public interface ISRInterstitialMaterial extends IMaterial {
}
