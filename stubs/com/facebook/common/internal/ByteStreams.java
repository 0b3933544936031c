package com.facebook.common.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for Fresco's ByteStreams. */
public final class ByteStreams {
    private ByteStreams() {
    }

    /** Copies from to its end into to; returns the byte count. */
    public static long copy(InputStream from, OutputStream to) throws IOException {
        byte[] buffer = new byte[4096];
        long total = 0;
        int count;
        while ((count = from.read(buffer)) != -1) {
            to.write(buffer, 0, count);
            total += count;
        }
        return total;
    }
}
