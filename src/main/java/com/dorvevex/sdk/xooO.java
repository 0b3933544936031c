package com.dorvevex.sdk;

/**
 * An ad image under its obfuscated name: OoOoxoo() is its URL ({@link ImageInfo} is one), OxOo()
 * and x0ooo() its width and height (0 when unknown).
 */
public interface xooO extends AdImage {
    String OoOoxoo();

    int OxOo();

    int x0ooo();

    @Override
    default String getUrl() {
        return OoOoxoo();
    }
}
