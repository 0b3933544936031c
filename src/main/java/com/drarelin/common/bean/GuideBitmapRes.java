/*
 * An immutable pairing of a guide bitmap with the left and top coordinates, as floats, where its
 * top left corner is placed.
 */
package com.drarelin.common.bean;

import android.graphics.Bitmap;

/**
 * A guide picture and where its top left corner goes.
 */
public class GuideBitmapRes {
    /**
     * The bitmap is held by reference; the constructor stores the object it is given without
     * copying it.
     */
    private final Bitmap bitmap;
    private final float left;
    private final float top;

    public GuideBitmapRes(Bitmap bitmap, float left, float top) {
        this.bitmap = bitmap;
        this.left = left;
        this.top = top;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }
}
