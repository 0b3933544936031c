package com.facebook.imagepipeline.decoder;

/** Stand-in for Fresco's renamed image decoder config (a type only). */
public interface OxOo {
}
