/*
 * Wraps another drawable and paints it twice: first whole with a base color filter, then only its
 * bottom part with a fill color filter. The result looks filled from the bottom by the percentage
 * that setAnimFillPercent drives.
 */
package com.drarelin.business.main.view.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class FillDrawable extends Drawable {

    private Drawable drawable;
    private float percent;
    private int width;
    private int height;
    private int fillHeight;
    private ColorFilter baseColorFilter;
    private ColorFilter fillColorFilter;

    public FillDrawable(Drawable drawable, ColorFilter baseColorFilter, ColorFilter fillColorFilter) {
        this.drawable = drawable;
        this.baseColorFilter = baseColorFilter;
        this.fillColorFilter = fillColorFilter;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        width = bounds.width();
        height = bounds.height();
        drawable.setBounds(bounds);
        super.onBoundsChange(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        // Rounds to the nearest pixel: height 200 and percent 0.3 give (int)(60 + 0.5) = 60, so
        // the fill clip spans y 140 to 200. Values are not clamped, so 0 draws no fill and 1 or
        // more fills the whole height.
        fillHeight = (int) (this.percent * this.height + 0.5f);

        canvas.save();
        // Clips are measured from the canvas origin, using only the width and height of the
        // bounds.
        canvas.clipRect(0, 0, width, height);
        drawable.setColorFilter(baseColorFilter);
        drawable.draw(canvas);
        canvas.restore();

        canvas.save();
        canvas.clipRect(0, height - fillHeight, width, height);
        drawable.setColorFilter(fillColorFilter);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    /**
     * Left empty, so only the two filters passed to the constructor are ever applied to the
     * wrapped drawable.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    public void setAnimFillPercent(float animFillPercent) {
        // Redraws only on an actual change, so repeated frames with the same value cause no
        // invalidation.
        if (percent != animFillPercent) {
            percent = animFillPercent;
            invalidateSelf();
        }
    }
}
