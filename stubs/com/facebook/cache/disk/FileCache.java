package com.facebook.cache.disk;

/** Stand-in for Fresco's FileCache: a cache of encoded images on disk. */
public interface FileCache {
}
