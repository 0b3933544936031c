package com.facebook.imagepipeline.decoder;

/** Stand-in for Fresco's renamed default image decoder config. */
public class oxoX0xo implements OxOo {
}
