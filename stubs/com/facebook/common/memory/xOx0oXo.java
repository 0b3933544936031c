package com.facebook.common.memory;

/** Stand-in for Fresco's renamed registry factory: OoOoxoo() is the no-op registry. */
public final class xOx0oXo {
    private xOx0oXo() {
    }

    public static OxOo OoOoxoo() {
        return NoOpMemoryTrimmableRegistry.getInstance();
    }
}
