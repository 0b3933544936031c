/*
 * Wraps a decoded Bitmap resource as a BitmapDrawable resource for the image pipeline, using a
 * Resources object captured once at construction.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

/**
 * A {@link Transcoder} that converts {@link Bitmap}s into {@link BitmapDrawable}s
 * using the given {@link Resources}.
 */
public class BitmapDrawableTranscoder implements Transcoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        // The Resources are passed through ResourceHelper.wrap once here, so every transcode call
        // shares the same wrapped instance.
        this.resources = ResourceHelper.wrap(resources);
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        // Options are not consulted; the returned resource wraps the bitmap resource and creates
        // the drawable only when it is asked for.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
