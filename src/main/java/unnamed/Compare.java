package unnamed;

/**
 * Three-way comparisons: negative, zero or positive as the first value sorts before, with or
 * after the second.
 */
public final class Compare {
    private Compare() {
    }

    public static int compare(short a, short b) {
        return Short.compare(a, b);
    }

    /** Byte by byte (signed), then the shorter array first. */
    public static int compare(byte[] a, byte[] b) {
        int length = Math.min(a.length, b.length);
        for (int i = 0; i < length; i++) {
            if (a[i] != b[i]) {
                return Byte.compare(a[i], b[i]);
            }
        }
        return Integer.compare(a.length, b.length);
    }
}
