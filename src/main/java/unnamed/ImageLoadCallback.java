/*
 * Declares the callbacks an image load reports through: start, progress with a GIF flag, ready
 * drawables, failure and error.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageLoadCallback extends LoadCallback {

    void onProgress(float progress, boolean gif);

    void onResourceReady(Drawable drawable);

    void onResourceReady(Drawable drawable, float width, boolean gif);

    void onLoadFailed(Throwable e);

    void onLoadStarted();

    void onLoadError(Throwable e);
}
