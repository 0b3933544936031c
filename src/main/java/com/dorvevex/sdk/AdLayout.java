package com.dorvevex.sdk;

/**
 * The own network's layout codes of a native ad: one large image, one small image, a group of images.
 */
public final class AdLayout {
    public static final int LARGE_IMAGE = 1;
    public static final int SMALL_IMAGE = 2;
    public static final int GROUP_IMAGE = 3;
}
