package com.bumptech.glide.load.engine.bitmap_recycle;

/**
 * Stand-in for Glide's renamed bitmap pool handle (as RoundedCornersTransformation keeps it): holds
 * Glide's real BitmapPool.
 */
public final class xOx0oXo {
    final BitmapPool pool;

    public xOx0oXo(BitmapPool pool) {
        this.pool = pool;
    }
}
