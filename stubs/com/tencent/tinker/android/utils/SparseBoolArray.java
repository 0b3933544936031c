package com.tencent.tinker.android.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Tinker's SparseBoolArray: int keys to booleans.
 */
public class SparseBoolArray {
    private final Map<Integer, Boolean> values = new HashMap<>();

    /** Puts value under key. */
    public void put(int key, boolean value) {
        values.put(key, value);
    }

    /** Whether a value is under key. */
    public boolean containsKey(int key) {
        return values.containsKey(key);
    }
}
