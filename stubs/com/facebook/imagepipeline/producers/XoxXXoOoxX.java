package com.facebook.imagepipeline.producers;

/** Stand-in for Fresco's renamed Consumer: receives what a producer produces. */
public interface XoxXXoOoxX<T> {
    void onNewResult(T newResult, boolean isLast);

    void onFailure(Throwable t);

    void onCancellation();

    void onProgressUpdate(float progress);
}
