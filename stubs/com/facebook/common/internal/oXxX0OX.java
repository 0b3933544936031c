package com.facebook.common.internal;

/** Stand-in for Fresco's renamed Preconditions: OoOoxoo is checkNotNull, OxOo checkState. */
public final class oXxX0OX {
    private oXxX0OX() {
    }

    public static <T> T OoOoxoo(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static void OxOo(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
