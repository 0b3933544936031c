/*
 * Abstract GIF view that cuts a subclass-supplied path out of each drawn frame. Subclasses build
 * clipPath in updateClipPath, which runs when the view size changes. onDraw renders the GIF into
 * an offscreen layer, then paints the path with a CLEAR transfer mode. Pixels under the path
 * become transparent, so the path must describe the area to remove.
 */
package com.dorvevex.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import com.xyz.sdk.e.network.image.GifImageView;

public abstract class PathClipGifImageView extends GifImageView {
    protected Paint clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected Path clipPath;

    public PathClipGifImageView(Context context) {
        super(context);
        initPaint();
    }

    public PathClipGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PathClipGifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        // CLEAR makes any pixel this paint covers fully transparent in the current layer, whatever
        // its colour.
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public abstract void updateClipPath(int width, int height);

    @Override
    protected void onDraw(Canvas canvas) {
        // The separate layer limits the CLEAR erase to the GIF pixels drawn into it, so whatever
        // lies behind the view shows through the cut area.
        canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), 255,
                Canvas.MATRIX_SAVE_FLAG |
                        Canvas.CLIP_SAVE_FLAG |
                        Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                        Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                        Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        super.onDraw(canvas);
        if (clipPath != null) {
            canvas.drawPath(clipPath, clipPaint);
        }
        // Restoring composites the layer, with the erased area, back onto the canvas.
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is rebuilt only when width or height actually differs, so a layout pass at the
        // same size keeps the existing path.
        if (w != oldw || h != oldh) {
            updateClipPath(w, h);
        }
    }

}
