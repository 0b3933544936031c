package com.xyz.sdk.e.mediation.source;

import com.xyz.sdk.e.mediation.api.IMaterial;

/** A loaded feed (embedded) material. */
public interface IEmbeddedMaterial extends IMaterial {
    int getMaterialType();
}
