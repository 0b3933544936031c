package com.facebook.imagepipeline.request;

import android.net.Uri;

/**
 * Stand-in for Fresco's ImageRequest: the source Uri and how far the pipeline may go for it.
 */
public class ImageRequest {
    /** How far down the pipeline a request may go. */
    public enum RequestLevel {
        FULL_FETCH
    }

    private final Uri sourceUri;
    final RequestLevel lowestPermittedRequestLevel;
    final boolean progressiveRendering;
    final boolean localThumbnailPreviews;

    ImageRequest(ImageRequestBuilder builder) {
        this.sourceUri = builder.sourceUri;
        this.lowestPermittedRequestLevel = builder.lowestPermittedRequestLevel;
        this.progressiveRendering = builder.progressiveRendering;
        this.localThumbnailPreviews = builder.localThumbnailPreviews;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    /** The postprocessor; this stand-in has none. */
    public Object getPostprocessor() {
        return null;
    }
}
