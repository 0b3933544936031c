package com.velnono;

import java.util.Map;

import org.json.JSONObject;

/** Stand-in for the velnono library's parameter serializer: the map as a JSON object. */
public class MapSerializer {
    public static String serialize(Map<String, String> map) {
        return new JSONObject(map).toString();
    }
}
