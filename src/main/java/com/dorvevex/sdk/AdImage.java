package com.dorvevex.sdk;

/** An image of a native ad, by URL. */
public interface AdImage {
    String getUrl();
}
