package com.xyz.sdk.e.display;

/** A view that shows an ad material; its media goes into its {@link MediaView}. */
public interface IMaterialView {
    MediaView getMediaView();
}
