package com.facebook.cache.disk;

/** Stand-in for Fresco's renamed file cache type (FileCache extends it). */
public interface xooO {
}
