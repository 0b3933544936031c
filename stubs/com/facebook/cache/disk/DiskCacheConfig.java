/*
 * Holds a disk cache's three size caps, context and trim registry from the builder; the directory
 * path and name set on the builder are dropped at build.
 */
package com.facebook.cache.disk;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for Fresco's DiskCacheConfig: size caps of a disk cache; the builder takes the
 * directory too, which no stand-in uses (Glide keeps the images).
 */
public class DiskCacheConfig {
    private final long maxCacheSize;
    private final long maxCacheSizeOnLowDiskSpace;
    private final long maxCacheSizeOnVeryLowDiskSpace;
    private final Object diskTrimmableRegistry;
    private final Context context;

    private DiskCacheConfig(Builder builder) {
        this.maxCacheSize = builder.maxCacheSize;
        this.maxCacheSizeOnLowDiskSpace = builder.maxCacheSizeOnLowDiskSpace;
        this.maxCacheSizeOnVeryLowDiskSpace = builder.maxCacheSizeOnVeryLowDiskSpace;
        this.diskTrimmableRegistry = builder.diskTrimmableRegistry;
        this.context = builder.context;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Cap on very low disk space. */
    public long getMinimumSizeLimit() {
        return maxCacheSizeOnVeryLowDiskSpace;
    }

    /** Cap on low disk space. */
    public long getLowDiskSpaceSizeLimit() {
        return maxCacheSizeOnLowDiskSpace;
    }

    /** Default cap. */
    public long getDefaultSizeLimit() {
        return maxCacheSize;
    }

    /** Eviction comparator supplier; the stand-in has none. */
    public Object getEntryEvictionComparatorSupplier() {
        // Null here, where Fresco gives a default supplier when none is set.
        return null;
    }

    /** Cache event listener; the stand-in has none. */
    public Object getCacheEventListener() {
        return null;
    }

    /** Cache error logger; the stand-in has none. */
    public Object getCacheErrorLogger() {
        return null;
    }

    public Object getDiskTrimmableRegistry() {
        // Null unless set, where Fresco substitutes a no-op registry.
        return diskTrimmableRegistry;
    }

    public Context getContext() {
        return context;
    }

    /** Defaults: the app's cache directory, "image_cache", 40/10/2 MiB. */
    public static class Builder {
        private final Context context;
        private File baseDirectoryPath;
        private String baseDirectoryName = "image_cache";
        private long maxCacheSize = 40L * 1024 * 1024;
        private long maxCacheSizeOnLowDiskSpace = 10L * 1024 * 1024;
        private long maxCacheSizeOnVeryLowDiskSpace = 2L * 1024 * 1024;
        private Object diskTrimmableRegistry;

        private Builder(Context context) {
            this.context = context;
            this.baseDirectoryPath = context.getApplicationContext().getCacheDir();
        }

        public Builder setBaseDirectoryPath(File baseDirectoryPath) {
            this.baseDirectoryPath = baseDirectoryPath;
            return this;
        }

        public Builder setBaseDirectoryName(String baseDirectoryName) {
            this.baseDirectoryName = baseDirectoryName;
            return this;
        }

        public Builder setMaxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public Builder setMaxCacheSizeOnLowDiskSpace(long size) {
            this.maxCacheSizeOnLowDiskSpace = size;
            return this;
        }

        public Builder setMaxCacheSizeOnVeryLowDiskSpace(long size) {
            this.maxCacheSizeOnVeryLowDiskSpace = size;
            return this;
        }

        public Builder setDiskTrimmableRegistry(Object diskTrimmableRegistry) {
            this.diskTrimmableRegistry = diskTrimmableRegistry;
            return this;
        }

        public DiskCacheConfig build() {
            return new DiskCacheConfig(this);
        }
    }
}
