package com.facebook.cache.disk;

/** Stand-in for Fresco's DiskStorage: the storage a disk cache is built over. */
public interface DiskStorage {
}
