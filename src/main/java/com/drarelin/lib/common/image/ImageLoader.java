/*
 * Static helpers that share no state: a WebP check on a URL's suffix, Fresco loading of animated
 * images into a SimpleDraweeView, and Glide loading into an ImageView.
 */
package com.drarelin.lib.common.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import unnamed.DraweeControllerProvider;

public class ImageLoader {
    /**
     * The suffix test is case-sensitive and runs on the whole string, so "a.WEBP" and "a.webp?x=1"
     * both give false, as do null and empty.
     */
    public static boolean isWebpUrl(String url) {
        return !TextUtils.isEmpty(url) && url.endsWith(".webp");
    }
    public static void loadAnimatedImage(String url, SimpleDraweeView draweeView) {
        // FULL_FETCH as the lowest permitted level lets the request go past the caches to the
        // network.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .OxOo(true)
                .OoOoxoo(false)
                .build();
        // Passing the view's current controller lets Fresco reuse it, and animations start by
        // themselves once loaded.
        draweeView.setController(DraweeControllerProvider.getInstance().newBuilder(request)
                .setOldController(draweeView.getController())
                .setAutoPlayAnimations(true)
                .buildController());
    }

    /**
     * Loads url into imageView through Glide, bound to the context's lifecycle.
     */
    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
