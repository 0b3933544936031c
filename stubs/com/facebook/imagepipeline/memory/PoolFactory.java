package com.facebook.imagepipeline.memory;

/** Stand-in for Fresco's PoolFactory over a pool config. */
public class PoolFactory {
    private final PoolConfig config;

    public PoolFactory(PoolConfig config) {
        this.config = config;
    }

    /** Most threads the byte array pool serves at once: one per processor. */
    public int getFlexByteArrayPoolMaxNumThreads() {
        return Runtime.getRuntime().availableProcessors();
    }
}
