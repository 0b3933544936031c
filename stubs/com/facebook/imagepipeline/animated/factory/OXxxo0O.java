package com.facebook.imagepipeline.animated.factory;

/** Stand-in for Fresco's renamed animated image factory (a type only). */
public interface OXxxo0O {
}
