package com.tencent.tinker.android.utils;

import java.util.Arrays;

/**
 * Stand-in for Tinker's renamed sparse int array: int keys to int values, kept sorted by key.
 */
public class OoOoxoo {
    private int[] keys = new int[8];
    private int[] values = new int[8];
    private int size;

    /** Puts value under key, replacing an earlier value. */
    public void OoOoxoo(int key, int value) {
        int index = oxoX0xo(key);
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
    public int oxoX0xo(int key) {
        return Arrays.binarySearch(keys, 0, size, key);
    }

    /** The value at index. */
    public int x0ooo(int index) {
        return values[index];
    }
}
