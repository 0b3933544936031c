package com.dorvevex.sdk;

/**
 * An ad image as the tail views read it ({@link ImageInfo} is one).
 */
public interface BasicInfo {
    String getImageUrl();
}
