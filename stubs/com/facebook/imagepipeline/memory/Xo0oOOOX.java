package com.facebook.imagepipeline.memory;

/** Stand-in for Fresco's renamed pool config: xooO() gives its builder, OoOoxoo() builds. */
public class Xo0oOOOX {
    public static Builder xooO() {
        return new Builder();
    }

    /** Builds the default pool config. */
    public static class Builder {
        public Xo0oOOOX OoOoxoo() {
            return new Xo0oOOOX();
        }
    }
}
