package com.coke;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the request parameter cipher: its cipher cannot be had, so the stand-in encodes
 * with Base64 (UTF-8) and {@link #dr} undoes {@link #ep}.
 */
public class Coke {
    public static String ep(String plain) {
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String dr(String encoded) {
        return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
