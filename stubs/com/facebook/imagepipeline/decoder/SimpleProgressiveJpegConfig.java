package com.facebook.imagepipeline.decoder;

/** Stand-in for Fresco's SimpleProgressiveJpegConfig, the default progressive JPEG config. */
public class SimpleProgressiveJpegConfig implements ProgressiveJpegConfig {
}
