/*
 * Closes a Closeable; a swallowed IOException is dropped silently, where Fresco's logs a warning.
 */
package com.facebook.common.internal;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for Fresco's Closeables. */
public final class Closeables {
    private Closeables() {
    }

    /** Closes; with swallowIOException an IOException from close is dropped. Null is ignored. */
    public static void close(Closeable closeable, boolean swallowIOException) throws IOException {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            if (!swallowIOException) {
                throw e;
            }
        }
    }

    public static void closeQuietly(InputStream inputStream) {
        try {
            close(inputStream, true);
        } catch (IOException impossible) {
            throw new AssertionError(impossible);
        }
    }
}
