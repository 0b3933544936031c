package com.facebook.imagepipeline.producers;

import com.facebook.imagepipeline.request.ImageRequest;

/** Stand-in for Fresco's ProducerContext: the request, caller context, id and prefetch flag. */
public interface ProducerContext {
    ImageRequest getImageRequest();

    Object getCallerContext();

    String getId();

    boolean isPrefetch();
}
