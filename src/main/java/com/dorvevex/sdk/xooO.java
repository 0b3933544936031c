package com.dorvevex.sdk;

/**
 * An ad image under its obfuscated name: OoOoxoo() is its URL ({@link ImageInfo} is one).
 */
public interface xooO {
    String OoOoxoo();
}
