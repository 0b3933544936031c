/*
 * Holds the folder that cached ad videos are kept in. The Builder starts with a video-cache folder
 * under the app's cache directory, a caller may replace it, and build creates the folder before
 * wrapping it.
 */
package com.dorvevex.sdk.newvideo.cache;

import android.content.Context;

import java.io.File;

/**
 * Cache of the own network's ad videos: the folder downloaded videos are kept in.
 */
public class VideoCacheServer {
    private final File cacheDirectory;

    private VideoCacheServer(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }

    public static class Builder {
        private File cacheDirectory;

        public Builder(Context context) {
            cacheDirectory = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File directory) {
            this.cacheDirectory = directory;
            return this;
        }

        public VideoCacheServer build() {
            // The result of mkdirs is ignored, so a folder that already exists, or one that cannot
            // be made, still yields a server.
            cacheDirectory.mkdirs();
            return new VideoCacheServer(cacheDirectory);
        }
    }
}
