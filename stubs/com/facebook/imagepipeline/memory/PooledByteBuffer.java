package com.facebook.imagepipeline.memory;

/** Stand-in for Fresco's PooledByteBuffer: bytes held in a pool. */
public interface PooledByteBuffer {
    int size();

    /** The byte at offset. */
    byte read(int offset);
}
