package com.facebook.imagepipeline.producers;

/** Stand-in for Fresco's SettableProducerContext: a producer context that can be cancelled. */
public interface SettableProducerContext extends ProducerContext {
    void cancel();
}
