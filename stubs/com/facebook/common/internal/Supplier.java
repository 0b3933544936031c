package com.facebook.common.internal;

/** Stand-in for Fresco's Supplier. */
public interface Supplier<T> {
    T get();
}
