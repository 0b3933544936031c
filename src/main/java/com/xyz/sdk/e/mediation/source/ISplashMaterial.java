package com.xyz.sdk.e.mediation.source;

/** A splash ad as the host sees it once shown. */
public interface ISplashMaterial {
}
