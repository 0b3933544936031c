package com.dorvevex.sdk;

/**
 * The own network's layout codes of a native ad (obfuscated name): one large image, one small
 * image, a group of images.
 */
public final class OXxxo0O {
    public static final int OoOoxoo = 1;
    public static final int OxOo = 2;
    public static final int x0ooo = 3;
}
