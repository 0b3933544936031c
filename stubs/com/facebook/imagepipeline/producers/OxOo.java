package com.facebook.imagepipeline.producers;

/** Stand-in for Fresco's renamed BaseConsumer: the callbacks go to the renamed hooks. */
public abstract class OxOo<T> implements XoxXXoOoxX<T> {
    protected abstract void OoOoxoo(T newResult, boolean isLast);

    protected abstract void OoOoxoo(Throwable t);

    protected abstract void OoOoxoo();

    protected void OoOoxoo(float progress) {
    }

    @Override
    public void onNewResult(T newResult, boolean isLast) {
        OoOoxoo(newResult, isLast);
    }

    @Override
    public void onFailure(Throwable t) {
        OoOoxoo(t);
    }

    @Override
    public void onCancellation() {
        OoOoxoo();
    }

    @Override
    public void onProgressUpdate(float progress) {
        OoOoxoo(progress);
    }
}
