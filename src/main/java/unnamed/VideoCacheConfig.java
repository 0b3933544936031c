/*
 * Holds a static application context and lazily builds a single VideoCacheServer. The cache lives
 * in a video-cache folder under the context's cache directory. setAppContext must run before
 * getVideoCache or getVideoCacheDir, because both dereference the stored context.
 */
package unnamed;

import android.content.Context;

import com.dorvevex.sdk.newvideo.cache.VideoCacheServer;

import java.io.File;

/**
 * 视频缓存配置类

 * 通过{@link VideoCacheServer}来缓存视频

 */
public class VideoCacheConfig {

    private static Context appContext;

    private static VideoCacheServer videoCache;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 获取视频缓存对象，首次调用时创建

     * @return 返回视频缓存对象
     */
    public static VideoCacheServer getVideoCache() {
        // The server is built on the first call and the same instance is returned afterwards.
        if (videoCache != null) {
            return videoCache;
        }
        videoCache = new VideoCacheServer.Builder(appContext)
                .cacheDirectory(getVideoCacheDir())
                .build();
        return videoCache;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static File getVideoCacheDir() {
        return new File(appContext.getCacheDir(), "video-cache");
    }

    /**
     * Always reports caching as enabled.
     */
    public static boolean isEnabled() {
        return true;
    }

}
