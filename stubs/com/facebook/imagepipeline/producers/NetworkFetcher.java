package com.facebook.imagepipeline.producers;

/** Stand-in for Fresco's NetworkFetcher (a type only). */
public interface NetworkFetcher {
}
