/*
 * Streams a pooled buffer byte by byte, each masked to 0–255, then -1.
 */
package com.facebook.imagepipeline.memory;

import java.io.InputStream;

/** Stand-in for Fresco's PooledByteBufferInputStream: reads a pooled buffer from its start. */
public class PooledByteBufferInputStream extends InputStream {
    private final PooledByteBuffer buffer;
    private int offset;

    public PooledByteBufferInputStream(PooledByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int read() {
        return offset < buffer.size() ? buffer.read(offset++) & 0xff : -1;
    }

    @Override
    public int available() {
        return buffer.size() - offset;
    }
}
