package com.facebook.common.internal;

/** Stand-in for Fresco's renamed supplier: OxOo() gives the value. */
public interface xooO<T> {
    T OxOo();
}
