/*
 * Glide bitmap transformation that rounds a chosen set of corners and can shrink the result inside
 * a transparent margin. transform resolves each corner's radius from cornerType through radiusFor
 * and lets TransformationUtils draw the rounded copy. When margin is positive, it redraws that
 * copy inset on a fresh bitmap. updateDiskCacheKey folds radius, margin and cornerType into the
 * cache key, so each setting caches separately.
 */
package com.drarelin.lib.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;
import java.util.Arrays;

public class RoundedCornersTransformation implements Transformation<Bitmap> {

    /**
     * OTHER_X rounds every corner but X; DIAGONAL_FROM_TOP_LEFT rounds top-left and bottom-right,
     * and DIAGONAL_FROM_TOP_RIGHT rounds the other pair.
     */
    public enum CornerType {
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        OTHER_TOP_LEFT,
        OTHER_TOP_RIGHT,
        OTHER_BOTTOM_LEFT,
        OTHER_BOTTOM_RIGHT,
        DIAGONAL_FROM_TOP_LEFT,
        DIAGONAL_FROM_TOP_RIGHT
    }

    private int radius;
    private int diameter;
    private int margin;
    private RoundedCornersTransformation.CornerType cornerType;
    private BitmapPool bitmapPool;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        this(context, radius, margin, RoundedCornersTransformation.CornerType.ALL);
    }

    public RoundedCornersTransformation(Context context, int radius, int margin, RoundedCornersTransformation.CornerType cornerType) {
        this(Glide.get(context).getBitmapPool(), radius, margin, cornerType);
    }

    public RoundedCornersTransformation(BitmapPool pool, int radius, int margin, RoundedCornersTransformation.CornerType cornerType) {
        this.bitmapPool = pool;
        this.radius = radius;
        this.diameter = this.radius * 2;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        BitmapPool pool = Glide.get(context).getBitmapPool();
        // Arguments go in top-left, top-right, bottom-right, bottom-left order, and each list
        // names every type that rounds that corner; cornerType TOP with radius 8 gives 8, 8, 0, 0.
        Bitmap rounded = TransformationUtils.roundedCorners(pool, resource.get(),
                radiusFor(CornerType.TOP_LEFT, CornerType.TOP, CornerType.LEFT, CornerType.OTHER_TOP_RIGHT, CornerType.OTHER_BOTTOM_LEFT, CornerType.OTHER_BOTTOM_RIGHT, CornerType.DIAGONAL_FROM_TOP_LEFT),
                radiusFor(CornerType.TOP_RIGHT, CornerType.TOP, CornerType.RIGHT, CornerType.OTHER_TOP_LEFT, CornerType.OTHER_BOTTOM_LEFT, CornerType.OTHER_BOTTOM_RIGHT, CornerType.DIAGONAL_FROM_TOP_RIGHT),
                radiusFor(CornerType.BOTTOM_RIGHT, CornerType.BOTTOM, CornerType.RIGHT, CornerType.OTHER_TOP_LEFT, CornerType.OTHER_TOP_RIGHT, CornerType.OTHER_BOTTOM_LEFT, CornerType.DIAGONAL_FROM_TOP_LEFT),
                radiusFor(CornerType.BOTTOM_LEFT, CornerType.BOTTOM, CornerType.LEFT, CornerType.OTHER_TOP_LEFT, CornerType.OTHER_TOP_RIGHT, CornerType.OTHER_BOTTOM_RIGHT, CornerType.DIAGONAL_FROM_TOP_RIGHT));
        if (margin > 0) {
            // The inset copy keeps the full size, and Glide's pool hands it out fully transparent,
            // so the margin becomes clear border; 200x100 with margin 10 is drawn into
            // (10,10)-(190,90) at 180x80, with filtering smoothing the scale.
            Bitmap inset = pool.get(rounded.getWidth(), rounded.getHeight(), Bitmap.Config.ARGB_8888);
            inset.setHasAlpha(true);
            new Canvas(inset).drawBitmap(rounded, null, new Rect(margin, margin, rounded.getWidth() - margin, rounded.getHeight() - margin), new Paint(Paint.FILTER_BITMAP_FLAG));
            // Only a separate intermediate bitmap goes back to the pool, because the input bitmap
            // still belongs to resource.
            if (rounded != resource.get()) {
                pool.put(rounded);
            }
            rounded = inset;
        }
        return BitmapResource.obtain(rounded, pool);
    }

    /** The radius for a corner that ALL or one of the given types rounds, else 0. */
    private float radiusFor(CornerType... types) {
        // With cornerType OTHER_TOP_LEFT, the top-left call gets 0 because its list lacks that
        // type, and the other three corners get radius.
        return cornerType == CornerType.ALL || Arrays.asList(types).contains(cornerType) ? radius : 0;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius 8, margin 0 and ALL hash as "RoundedCornersTransformation8,0,ALL"; changing any
        // of the three gives a new key.
        messageDigest.update(("RoundedCornersTransformation" + radius + "," + margin + "," + cornerType).getBytes());
    }
}
