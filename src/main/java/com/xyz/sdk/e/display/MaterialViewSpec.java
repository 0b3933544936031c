package com.xyz.sdk.e.display;

/** The layout spec of a material view a holder binds media into (no settings in this build). */
public class MaterialViewSpec {
}
