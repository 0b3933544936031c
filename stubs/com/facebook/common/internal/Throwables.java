package com.facebook.common.internal;

/** Stand-in for Fresco's Throwables. */
public final class Throwables {
    private Throwables() {
    }

    /** Rethrows unchecked throwables as they are and wraps checked ones in a RuntimeException. */
    public static RuntimeException propagate(Throwable throwable) {
        if (throwable instanceof RuntimeException) {
            throw (RuntimeException) throwable;
        }
        if (throwable instanceof Error) {
            throw (Error) throwable;
        }
        throw new RuntimeException(throwable);
    }
}
