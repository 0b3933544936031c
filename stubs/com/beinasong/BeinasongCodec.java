package com.beinasong;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the beinasong parameter cipher, which cannot be had: strings are encoded with
 * Base64 (UTF-8); a parameter map becomes one "data" entry holding its encoded JSON.
 */
public class BeinasongCodec {
    public static Map<String, String> encodeParams(Map<String, String> params) {
        return encodeParams(new JSONObject(params).toString());
    }

    public static Map<String, String> encodeParams(String json) {
        Map<String, String> encoded = new HashMap<>();
        encoded.put("data", encodeString(json));
        return encoded;
    }

    public static String encodeString(String plain) {
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeString(String encoded) {
        return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
