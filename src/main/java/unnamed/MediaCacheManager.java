package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Keeps downloaded tracks in the app's cache, one file per url, so a track is fetched once.
 */
public class MediaCacheManager {
    private static final MediaCacheManager INSTANCE = new MediaCacheManager();

    public static MediaCacheManager getInstance() {
        return INSTANCE;
    }

    /** Answers the cached file at once, or after it is downloaded. */
    public void loadFile(Context context, String url, CacheCallback callback) {
        File file = new File(new File(context.getCacheDir(), "media"), Integer.toHexString(url.hashCode()));
        if (file.exists()) {
            callback.onSuccess(url, file);
            return;
        }
        DownloadManager.getInstance().download(url, file, new DownloadCallback() {
            @Override
            public void onDownloaded(String downloaded, File result) {
                if (result != null) {
                    callback.onSuccess(url, result);
                } else {
                    callback.onFailure(url);
                }
            }
        });
    }
}
