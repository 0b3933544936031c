/*
 * Declares string helpers: picking the longer or shorter of two strings, deep link and HTTP URL
 * checks, URL encoding, turning primitives into text and text into numbers, null replacement, MD5
 * and an emptiness check.
 */
package com.xyz.sdk.e.utils;

/** String helpers of the SDK. */
public interface IStringUtils {
    String longerString(String str, String str2);

    String shorterString(String str, String str2);

    boolean isDeeplink(String str);

    boolean isHttpUrl(String str);

    String urlEncode(String str);

    String string(boolean z);

    String string(int i);

    String string(long j);

    String string(float f);

    String notNull(String str);

    int intValue(String str, int i);

    double doubleValue(String str, double d);

    float floatValue(String str, float f);

    long longValue(String str, long j);

    String md5(String str);

    boolean isEmpty(String str);
}
