package com.dorvevex.sdk;

/**
 * An ad image with its width and height (0 when unknown) ({@link ImageInfo} is one).
 */
public interface SizedAdImage extends AdImage {
    int getWidth();

    int getHeight();
}
