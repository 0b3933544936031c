package com.dorvevex.sdk;

/** Whether an own-network ad shows images or a video. */
public final class MaterialType {
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
}
