/*
 * Counts remaining down as bytes arrive; once it reaches zero or below, both reads return -1
 * without touching the wrapped stream.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads at most limit bytes of the wrapped stream.
 */
public class LimitedInputStream extends FilterInputStream {
    private int remaining;

    public LimitedInputStream(InputStream in, int limit) {
        super(in);
        this.remaining = limit;
    }

    @Override
    public int read() throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        int b = in.read();
        if (b != -1) {
            remaining--;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        // Asking for at most remaining keeps the total within the limit: with 5 left and length
        // 100, at most 5 bytes are read.
        int count = in.read(buffer, offset, Math.min(length, remaining));
        // A count of -1 at end of stream, or 0 for length 0, leaves remaining unchanged.
        if (count > 0) {
            remaining -= count;
        }
        return count;
    }
}
