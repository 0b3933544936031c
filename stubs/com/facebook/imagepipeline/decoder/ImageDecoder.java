package com.facebook.imagepipeline.decoder;

/** Stand-in for Fresco's ImageDecoder (a type only). */
public interface ImageDecoder {
}
