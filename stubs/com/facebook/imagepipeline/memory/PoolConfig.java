package com.facebook.imagepipeline.memory;

/** Stand-in for Fresco's PoolConfig: newBuilder() gives its builder, build() builds. */
public class PoolConfig {
    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds the default pool config. */
    public static class Builder {
        public PoolConfig build() {
            return new PoolConfig();
        }
    }
}
