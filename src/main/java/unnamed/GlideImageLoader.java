/*
 * Loads images through Glide for the SDK's IImageLoader interface, either straight into an
 * ImageView with placeholder, error image and rounded corners, or into a target whose outcome is
 * handed to a callback. Both paths use the application context, so requests follow the
 * application's lifetime rather than the calling screen's. Both paths also pick the disk cache
 * strategy through cacheStrategyFor.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drarelin.lib.common.image.RoundedCornersTransformation;
import com.xyz.sdk.e.common.IImageLoader;

/**
 * 基于 Glide 的图片加载器实现（含磁盘缓存逻辑差异化）
 */
public class GlideImageLoader implements IImageLoader {

    /**
     * 根据 URL 选择磁盘缓存策略：GIF 与其他格式使用不同的策略。
     */
    public static DiskCacheStrategy cacheStrategyFor(String url) {
        // Only a URL ending exactly in ".gif" (case-sensitive) caches the source data; for example
        // "a.gif" gives DATA, while "a.GIF", "a.png" or null give RESOURCE, the decoded and
        // transformed result.
        return (url != null && url.endsWith(".gif"))
                ? DiskCacheStrategy.DATA
                : DiskCacheStrategy.RESOURCE;
    }

    /**
     * 加载网络图片或字符串地址
     *
     * @param context 上下文对象
     * @param imageView 目标ImageView
     * @param obj 加载地址
     * @param placeholderResId 占位图资源ID
     * @param errorResId       错误图资源ID
     * @param cornerRadius     圆角半径
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String obj, int placeholderResId, int errorResId, int cornerRadius) {
        DiskCacheStrategy disCacheStrategy = cacheStrategyFor(obj);

        // The rounded-corner transform runs before caching, so for non-GIF URLs the rounded bitmap
        // is what RESOURCE stores on disk.
        Glide.with(context.getApplicationContext()).load(obj)
                .placeholder(placeholderResId)
                .error(errorResId)
                .diskCacheStrategy(disCacheStrategy)
                .transform(new RoundedCornersTransformation(context, cornerRadius, 0)) // 圆角裁剪
                .into(imageView); // 设置到ImageView
    }

    /**
     * 加载图片地址
     * @param obj 加载地址
     * @param callback 回调接口，用于回调drawable
     */
    @Override
    public void loadImage(Context context, String obj, Callback callback) {
        DiskCacheStrategy disCacheStrategy = cacheStrategyFor(obj);

        // Glide reports the outcome through this target's onLoadFailed or onResourceReady; with a
        // null callback both do nothing.
        Glide.with(context.getApplicationContext()).load(obj).diskCacheStrategy(disCacheStrategy).into(new ImageTarget<Drawable>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    // Only the fact of failure is passed on: the error drawable is dropped and a
                    // new Exception with no message stands for the error.
                    callback.onException(new Exception());
                }
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
                if (callback != null) {
                    callback.onResourceReady(resource); // 资源加载成功，回调结果
                }
            }
        });
    }
}
