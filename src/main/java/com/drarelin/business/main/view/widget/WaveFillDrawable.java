/*
 * Draws a wrapped drawable twice so it looks partly filled. The first pass draws it whole with an
 * optional tint; the second clips it to a wave-topped region covering the bottom fillPercent of
 * the height and applies an optional fill filter. Each bounds change caches the size, passes it to
 * the wrapped drawable and restarts an endless one-second animator that slides the wave sideways
 * by one full width. draw computes fillHeight before buildWavePath reads it, and buildWavePath
 * sets waveBaseY before waveY reads it.
 */
package com.drarelin.business.main.view.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

import com.drarelin.business.utils.DimenUtils;

public class WaveFillDrawable extends Drawable {

    private final Drawable drawable;

    /**
     * How far each crest and trough lies above or below waveBaseY.
     */
    private int waveAmplitude = DimenUtils.dp2px(5);

    private int waveBaseY = 0;

    /**
     * Horizontal shift of the wave, running from 0 to width.
     */
    private float waveOffset = 0;

    private float fillPercent;

    private int width;
    private int height;
    private int fillHeight;

    private ColorFilter fillColorFilter;
    private ColorFilter tintColorFilter;

    private ValueAnimator waveAnimator;

    public WaveFillDrawable(final Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Sets the tint for the first, full pass in MULTIPLY mode and returns this for chaining.
     */
    public WaveFillDrawable withTint(@ColorInt int color) {
        return this.withTintMode(color, PorterDuff.Mode.MULTIPLY);
    }

    public WaveFillDrawable withTintMode(@ColorInt int color, PorterDuff.Mode mode) {
        this.tintColorFilter = new PorterDuffColorFilter(color, mode);
        return this;
    }

    /**
     * Filter for the wave-clipped pass. Without it, the second pass draws with the tint filter
     * still set.
     */
    public WaveFillDrawable withFillTint(@ColorInt int fillColor, PorterDuff.Mode mode) {
        this.fillColorFilter = new PorterDuffColorFilter(fillColor, mode);
        return this;
    }

    /**
     * 设置已填充部分的百分比
     *
     * @param percent The fill percent in range of 0f..1f
     */
    public void setFillPercent(@FloatRange(from = 0f, to = 1f) float percent) {
        this.fillPercent = percent;

        invalidateSelf();
    }

    /**
     * Stores the value without invalidating, so it shows at the next redraw, such as the next wave
     * animation frame.
     */
    public void setFillPercentQuietly(@FloatRange(from = 0f, to = 1f) float percent) {
        this.fillPercent = percent;
    }

    @Override
    public void onBoundsChange(Rect bounds) {

        this.width = bounds.width();
        this.height = bounds.height();

        // The wrapped drawable gets the same bounds so both passes line up.
        drawable.setBounds(bounds);

        super.onBoundsChange(bounds);

        // Restarted so the wave's travel matches the new width.
        startWaveAnimation();
    }

    @Override
    public void draw(final Canvas canvas) {

        // Rounded to the nearest pixel: with height 200 and fillPercent 0.4, fillHeight is (int)
        // 80.5 = 80.
        fillHeight = (int) (fillPercent * height + 0.5f);

        canvas.save();
        canvas.clipRect(0, 0, width, height);

        // Set on every draw because the fill pass below may have left fillColorFilter on the
        // drawable. A null tint clears the filter.
        drawable.setColorFilter(this.tintColorFilter);
        drawable.draw(canvas);

        canvas.restore();
        canvas.save();
        // Only the area under the wave is drawn again, so the fill covers the background drawn
        // just before.
        canvas.clipPath(buildWavePath());

        if (fillColorFilter != null) {
            drawable.setColorFilter(fillColorFilter);
        }
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setAlpha(final int alpha) {
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    public void setAnimFillPercent(float fillPercent) {
        // Skips invalidation when the value has not changed.
        if (this.fillPercent != fillPercent) {
            this.fillPercent = fillPercent;
            invalidateSelf();
        }
    }

    /* 波浪动画 */
    // Start the wave animation
    private void startWaveAnimation() {
        // 属性动画通过控制循环移动波浪
        if (waveAnimator != null) {
            // Cancelled first so that bounds changes never leave two animators updating
            // waveOffset.
            waveAnimator.cancel();
        }
        // One width is exactly one wave period (two half-waves of width / 2), so the jump from
        // width back to 0 at each repeat looks continuous.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, width);
        waveAnimator = animator;
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (Float) animation.getAnimatedValue();
                waveOffset = animatedValue;
                // Each update forces a redraw, so the drawable redraws on every animation frame
                // while the wave runs.
                invalidateSelf();
            }
        });
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    private Path buildWavePath() {
        // With height 200 and fillHeight 80, the base line sits at y = 120. At a fill of 0 it lies
        // on the bottom edge, yet the crests still reach waveAmplitude pixels into the bounds.
        waveBaseY = height - fillHeight;

        int c = width / 2;
        Path path = new Path();
        path.moveTo(-3 * c, waveBaseY);
        // Five half-waves of width c span from -3c + waveOffset to 2c + waveOffset, which covers
        // 0..width for every offset in 0..width. For width 400 and offset 0, the segments end at
        // -400, -200, 0, 200 and 400.
        for (int i = -3; i < 2; i++) {
            path.quadTo(c * i + c / 2 + waveOffset, waveY(i), c * i + c + waveOffset, waveBaseY);
        }
        // Closing along the bottom edge turns the wave line into a region filled from the wave
        // down.
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        return path;
    }

    private int waveY(int i) {
        // Even segments bend down toward larger y and odd ones bend up. For a negative odd i,
        // Java's % gives -1, which still takes the else branch.
        if (i % 2 == 0) {
            return waveBaseY + waveAmplitude;
        } else {
            return waveBaseY - waveAmplitude;
        }
    }
}
