package com.facebook.cache.disk;

import java.io.File;

/** Stand-in for Fresco's DiskStorage: where a disk cache keeps its files. */
public interface DiskStorage {
    File getDirectory();
}
