package com.velnono;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the velnono environment-check and cipher library, which cannot be had: the check
 * is absent, and the cipher encodes with Base64 (UTF-8).
 */
public class House {
    /** The stand-in has no environment check to switch. */
    public static void ck(boolean on) {
    }

    public static String epp(String plain) {
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String drp(String encoded) {
        return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
