package com.facebook.imagepipeline.memory;

/** Stand-in for Fresco's renamed pool factory over a pool config. */
public class xxXxoOxX0 {
    private final Xo0oOOOX config;

    public xxXxoOxX0(Xo0oOOOX config) {
        this.config = config;
    }

    /** Most threads the byte array pool serves at once: one per processor. */
    public int x0ooo() {
        return Runtime.getRuntime().availableProcessors();
    }
}
