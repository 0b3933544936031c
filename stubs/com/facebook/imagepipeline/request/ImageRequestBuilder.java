/*
 * Collects a source Uri, a lowest request level starting at FULL_FETCH and two flags, then builds
 * an ImageRequest from them.
 */
package com.facebook.imagepipeline.request;

import android.net.Uri;

/**
 * Stand-in for Fresco's ImageRequestBuilder (two setters under their renamed names).
 */
public class ImageRequestBuilder {
    final Uri sourceUri;
    ImageRequest.RequestLevel lowestPermittedRequestLevel = ImageRequest.RequestLevel.FULL_FETCH;
    boolean progressiveRendering;
    boolean localThumbnailPreviews;

    private ImageRequestBuilder(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public ImageRequestBuilder setLowestPermittedRequestLevel(ImageRequest.RequestLevel level) {
        this.lowestPermittedRequestLevel = level;
        return this;
    }

    /** Progressive rendering on or off. */
    public ImageRequestBuilder OxOo(boolean enabled) {
        this.progressiveRendering = enabled;
        return this;
    }

    /** Local thumbnail previews on or off. */
    public ImageRequestBuilder OoOoxoo(boolean enabled) {
        this.localThumbnailPreviews = enabled;
        return this;
    }

    public ImageRequest build() {
        return new ImageRequest(this);
    }
}
