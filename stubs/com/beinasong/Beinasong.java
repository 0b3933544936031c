package com.beinasong;

/** Stand-in for the response decoder of the beinasong cipher library (see BeinasongCodec). */
public class Beinasong {
    public static String dr(String data) {
        return BeinasongCodec.decodeString(data);
    }
}
