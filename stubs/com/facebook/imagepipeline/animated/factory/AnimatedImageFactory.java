package com.facebook.imagepipeline.animated.factory;

/** Stand-in for Fresco's AnimatedImageFactory (a type only). */
public interface AnimatedImageFactory {
}
