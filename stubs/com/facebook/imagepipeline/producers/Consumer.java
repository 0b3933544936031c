package com.facebook.imagepipeline.producers;

/** Stand-in for Fresco's Consumer: receives what a producer produces. */
public interface Consumer<T> {
    void onNewResult(T newResult, boolean isLast);

    void onFailure(Throwable t);

    void onCancellation();

    void onProgressUpdate(float progress);
}
