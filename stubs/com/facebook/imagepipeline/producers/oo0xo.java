package com.facebook.imagepipeline.producers;

import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Stand-in for Fresco's renamed ProducerContext: the request, caller context, id, prefetch flag,
 * and xooO() to cancel.
 */
public interface oo0xo {
    ImageRequest OoOoxoo();

    Object oxoX0xo();

    String OxOo();

    boolean OXxxo0O();

    void xooO();
}
