package com.xyz.sdk.e.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Image loading the host app supplies to the SDK. */
public interface IImageLoader {
    void loadImage(Context context, ImageView imageView, String url, int placeholderResId, int errorResId, int cornerRadius);

    void loadImage(Context context, String url, Callback callback);

    /** Receives the loaded drawable, or the failure. */
    abstract class Callback {
        public abstract void onResourceReady(Drawable drawable);

        public abstract void onException(Exception e);
    }
}
