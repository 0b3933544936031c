package com.tencent.tinker.android.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Tinker's SparseBoolArray (members under their renamed names): int keys to booleans.
 */
public class SparseBoolArray {
    private final Map<Integer, Boolean> values = new HashMap<>();

    /** Puts value under key. */
    public void OoOoxoo(int key, boolean value) {
        values.put(key, value);
    }

    /** The value under key, false when there is none. */
    public boolean oxoX0xo(int key) {
        Boolean value = values.get(key);
        return value != null && value;
    }
}
