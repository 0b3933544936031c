package com.facebook.common.internal;

/** Stand-in for Fresco's Supplier; it serves as the renamed supplier too. */
public interface Supplier<T> extends xooO<T> {
    T get();

    @Override
    default T OxOo() {
        return get();
    }
}
