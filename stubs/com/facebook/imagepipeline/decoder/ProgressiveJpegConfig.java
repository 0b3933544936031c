package com.facebook.imagepipeline.decoder;

/** Stand-in for Fresco's ProgressiveJpegConfig (a type only). */
public interface ProgressiveJpegConfig {
}
