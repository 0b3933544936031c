package com.facebook.imagepipeline.producers;

/** Stand-in for Fresco's Producer: produces results for a consumer in a context. */
public interface Producer<T> {
    void produceResults(Consumer<T> consumer, ProducerContext context);
}
