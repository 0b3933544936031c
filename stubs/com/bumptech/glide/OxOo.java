package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.bitmap_recycle.xOx0oXo;

/**
 * Stand-in for Glide's renamed entry point: OoOoxoo(context) is Glide.get(context), OoOoxoo() its
 * bitmap pool.
 */
public final class OxOo {
    private final Glide glide;

    private OxOo(Glide glide) {
        this.glide = glide;
    }

    public static OxOo OoOoxoo(Context context) {
        return new OxOo(Glide.get(context));
    }

    public xOx0oXo OoOoxoo() {
        return new xOx0oXo(glide.getBitmapPool());
    }
}
