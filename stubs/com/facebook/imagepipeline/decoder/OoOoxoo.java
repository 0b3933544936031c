package com.facebook.imagepipeline.decoder;

/** Stand-in for Fresco's renamed image decoder (a type only). */
public interface OoOoxoo {
}
