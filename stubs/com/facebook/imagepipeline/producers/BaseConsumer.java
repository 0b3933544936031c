/*
 * Forwards every callback, even after finishing; Fresco's drops callbacks once finished.
 */
package com.facebook.imagepipeline.producers;

/** Stand-in for Fresco's BaseConsumer: the callbacks go to the *Impl hooks. */
public abstract class BaseConsumer<T> implements Consumer<T> {
    protected abstract void onNewResultImpl(T newResult, boolean isLast);

    protected abstract void onFailureImpl(Throwable t);

    protected abstract void onCancellationImpl();

    protected void onProgressUpdateImpl(float progress) {
    }

    @Override
    public void onNewResult(T newResult, boolean isLast) {
        onNewResultImpl(newResult, isLast);
    }

    @Override
    public void onFailure(Throwable t) {
        onFailureImpl(t);
    }

    @Override
    public void onCancellation() {
        onCancellationImpl();
    }

    @Override
    public void onProgressUpdate(float progress) {
        onProgressUpdateImpl(progress);
    }
}
