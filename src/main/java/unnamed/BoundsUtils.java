package unnamed;

/**
 * Range checks on arrays.
 */
public final class BoundsUtils {
    private BoundsUtils() {
    }

    /** Throws ArrayIndexOutOfBoundsException unless offset..offset+count lies in an array of arrayLength. */
    public static void checkOffsetAndCount(int arrayLength, int offset, int count) {
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException("length=" + arrayLength + "; regionStart=" + offset
                    + "; regionLength=" + count);
        }
    }
}
