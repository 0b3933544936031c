package com.facebook.imagepipeline.producers;

/** Stand-in for Fresco's renamed Producer: produces results for a consumer in a context. */
public interface O0Oo0<T> {
    void OoOoxoo(XoxXXoOoxX<T> consumer, oo0xo context);
}
