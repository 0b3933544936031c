package com.tencent.tinker.android.utils;

import java.util.Arrays;

/**
 * Stand-in for Tinker's SparseIntArray: int keys to int values, kept sorted by key.
 */
public class SparseIntArray {
    private int[] keys = new int[8];
    private int[] values = new int[8];
    private int size;

    /** Puts value under key, replacing an earlier value. */
    public void put(int key, int value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        index = ~index;
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        System.arraycopy(keys, index, keys, index + 1, size - index);
        System.arraycopy(values, index, values, index + 1, size - index);
        keys[index] = key;
        values[index] = value;
        size++;
    }

    /** The index of key, or a negative number when it is absent. */
    public int indexOfKey(int key) {
        return Arrays.binarySearch(keys, 0, size, key);
    }

    /** The value at index. */
    public int valueAt(int index) {
        return values[index];
    }
}
