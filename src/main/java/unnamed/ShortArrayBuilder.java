package unnamed;

/**
 * Auxiliary class for constructing arrays.  This
 * class is optimized for the case when the final size of the
 * array is somewhat unknown and changes as things are added.
 */
public final class ShortArrayBuilder extends BaseCounter {

    /**
     * Capacity may exceed the count; only the first getCount() entries hold data.
     */
    private short[] data;

    /**
     * Constructs an instance.
     *
     * @param initSize initialization size
     */
    public ShortArrayBuilder(int initSize) {
        if (initSize < 0) {
            throw new IllegalArgumentException("initSize < 0");
        }

        // Zero is allowed, and the first append then grows the array to exactly one slot.
        data = new short[initSize];
    }

    /**
     * Returns an instance of array, with size and contents
     * corresponding exactly to what has been added.
     * @return result array, never null
     */

    public short[] toArray() {
        int sz = getCount();
        short[] arr = data;

        if (sz == arr.length) {
            /*
             * Since the sizes match exactly, we can just trust the
             * caller not to diddle the result, and return our
             * array directly without making a copy.
             */
            return arr;
        } else {
            short[] newArr = new short[sz];
            System.arraycopy(arr, 0, newArr, 0, sz);
            return newArr;
        }
    }

    /**
     * Appends the given value.
     *
     * @param value value to add
     */

    public void append(short value) {
        // Space must be ensured before writing at index getCount(), and the count must rise only
        // after the write.
        ensureCapacity(1);
        data[getCount()] = value;
        increment(1);
    }

    public void append(short value, short value2) {
        append(value);
        append(value2);
    }

    public void append(short value, short value2, short value3) {
        append(value);
        append(value2);
        append(value3);
    }

    public void append(short value, short value2, short value3, short value4, short value5) {
        append(value);
        append(value2);
        append(value3);
        append(value4);
        append(value5);
    }

    /**
     * The low half goes first: 0x12345678 appends 0x5678, then 0x1234.
     */
    public void appendInt(int i) {
        append((short) i);
        append((short) (i >> 16));
    }

    public void appendLong(long i) {
        append((short) (int) i);
        append((short) (int) (i >> 16));
        append((short) (int) (i >> 32));
        append((short) (int) (i >> 48));
    }

    /**
     * Packs the bytes pairwise (low byte first) into shorts; an odd
     * trailing byte is appended on its own.
     */
    public void appendBytes(byte[] bytes) {
        boolean upper = true;
        // Holds the pending low byte until its high partner arrives.
        int end = 0;
        for (byte index : bytes) {
            if (upper) {
                end = index & 0xff;
                upper = false;
            } else {
                // The sign extension from the shift is cut off by the short cast, so bytes 0x01,
                // 0x02 give 0x0201.
                end = (index << 8) | end;
                append((short) end);
                upper = true;
            }
        }
        if (!upper) {
            append((short) end);
        }
    }

    public void appendShorts(short[] bytes) {
        for (short index : bytes) {
            append(index);
        }
    }

    public void appendInts(int[] ints) {
        for (int index : ints) {
            appendInt(index);
        }
    }

    public void appendLongs(long[] longs) {
        for (long index : longs) {
            appendLong(index);
        }
    }

    /**
     * Ensures that there is enough space in the array at the moment
     * to immediately add the given number of elements. If not,
     * expands it to make it so.
     *
     * @param count number of elements to ensure space for
     */
    private void ensureCapacity(int count) {

        int sz = getCount();

        if ((data.length - sz) < count) {
            // Grows by half, or to exactly the needed size when that is larger: length 10 becomes
            // 15, and lengths 0 and 1 fall back to sz + count.
            int newSize = Math.max(data.length + (data.length >> 1), sz + count);
            short[] newArr = new short[newSize];

            System.arraycopy(data, 0, newArr, 0, sz);
            data = newArr;
        }
    }
}
