package com.facebook.common.references;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for Fresco's CloseableReference: holds a value until closed; a Closeable value is
 * closed with it.
 */
public final class CloseableReference<T> implements Closeable {
    private T value;

    private CloseableReference(T value) {
        this.value = value;
    }

    public static <T> CloseableReference<T> of(T value) {
        return value == null ? null : new CloseableReference<>(value);
    }

    public synchronized T get() {
        if (value == null) {
            throw new IllegalStateException("reference closed");
        }
        return value;
    }

    @Override
    public synchronized void close() throws IOException {
        if (value instanceof Closeable) {
            ((Closeable) value).close();
        }
        value = null;
    }

    public static void closeSafely(CloseableReference<?> reference) {
        if (reference != null) {
            try {
                reference.close();
            } catch (IOException ignored) {
                // a failed close leaves nothing to release
            }
        }
    }
}
