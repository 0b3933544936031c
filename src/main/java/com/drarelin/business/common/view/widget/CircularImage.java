/*
 * Builds the mask bitmap used by MaskedImageView: an opaque black, anti-aliased oval drawn into an
 * ARGB_8888 bitmap the size of the view. The oval fills the full width and height, so it is a
 * circle only when the view is square.
 */
package com.drarelin.business.common.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImageView {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap createMask() {
        // Bitmap.createBitmap throws for a width or height of 0, so this must only run after the
        // view has been laid out.
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff000000);
        float w = getWidth(), h = getHeight();
        canvas.drawOval(new RectF(0, 0, w, h), paint);
        return mask;
    }
}
