/*
 * Draws a view clipped to a circle, with an optional tinted scrim and a foreground drawable
 * centered on that circle. A static block picks one of three drawing strategies by API level, and
 * draw dispatches on it. Below 18 the view is painted into a circle through a bitmap shader built
 * from its drawing cache. From 18 to 20 the canvas is clipped to a circular Path, and from 21 the
 * delegate draws unclipped. Callers feed the circle through setRevealState; on the oldest strategy
 * they must call buildDrawingCache before the reveal can show and destroyDrawingCache afterward.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CircularRevealHelper {

    /**
     * Public and non-final; draw throws IllegalStateException for any value other than 0, 1 or 2.
     */
    public static int strategy;

    // Choose how the reveal is drawn depending on what the platform supports.
    static {
        if (Build.VERSION.SDK_INT >= 21) {
            strategy = 2;
        } else {
            if (Build.VERSION.SDK_INT >= 18) {
                strategy = 1;
            } else {
                strategy = 0;
            }
        }
    }

    /**
     * The delegate draws the view's own content; the scrim starts transparent, so none is drawn.
     */
    public CircularRevealHelper(@NonNull View view, @NonNull Delegate delegate) {
        this.view = view;
        this.delegate = delegate;
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scrimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scrimPaint.setColor(Color.TRANSPARENT);
        revealPath = new Path();
    }

    public void buildDrawingCache() {
        // Only strategy 0 uses the snapshot; on the other strategies both cache methods do
        // nothing.
        if (strategy == 0) {
            // building suppresses the scrim and foreground, and a false drawingCacheReady keeps
            // hasReveal false, so any draw that runs while the snapshot is taken paints the plain
            // view.
            building = true;
            drawingCacheReady = false;
            view.buildDrawingCache();

            Bitmap bitmap = view.getDrawingCache();
            // If the platform cache is unavailable, the view is drawn into a fresh ARGB_8888
            // bitmap of its current size; a zero width or height leaves no bitmap, and any shader
            // set earlier stays on the paint.
            if (bitmap == null && view.getWidth() != 0 && view.getHeight() != 0) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
            }

            if (bitmap != null) {
                // CLAMP repeats the edge pixels, which only shows where the circle extends past
                // the bitmap.
                bitmapPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }

            building = false;
            // Set to true even when no bitmap could be obtained.
            drawingCacheReady = true;
        }
    }

    public void destroyDrawingCache() {
        if (strategy == 0) {
            drawingCacheReady = false;
            view.destroyDrawingCache();
            // With the shader gone and drawingCacheReady false, hasReveal returns false, so the
            // invalidated view redraws through the delegate.
            bitmapPaint.setShader(null);
            view.invalidate();
        }
    }

    public void setRevealState(@Nullable CircularReveal.CircleState newRevealState) {
        if (newRevealState == null) {
            revealState = null;
        } else {
            if (revealState == null) {
                // The state is copied, so later changes to the caller's object do not move the
                // circle.
                revealState = new CircularReveal.CircleState(newRevealState);
            } else {
                revealState.set(newRevealState);
            }
            // A radius at or above the farthest-corner distance, using MathUtils.geq with a
            // tolerance of 1e-4f, is stored as Float.MAX_VALUE, so a nearly fully open circle is
            // treated as fully open.
            if (MathUtils.geq(newRevealState.radius, computeMaxRadius(newRevealState), 1e-4f)) {
                revealState.radius = Float.MAX_VALUE;
            }
        }
        updateClipPath();
    }

    @Nullable
    public CircularReveal.CircleState getRevealState() {
        if (revealState == null) {
            return null;
        }
        // Returns a copy; if the copy reports isInvalid, its radius is replaced by the
        // farthest-corner distance for the current view size.
        CircularReveal.CircleState returnState = new CircularReveal.CircleState(revealState);
        if (returnState.isInvalid()) {
            returnState.radius = computeMaxRadius(returnState);
        }
        return returnState;
    }

    /**
     * Any color with zero alpha turns the scrim off, because shouldDrawScrim checks only the
     * alpha.
     */
    public void setScrimColor(@ColorInt int color) {
        scrimPaint.setColor(color);
        view.invalidate();
    }

    @ColorInt
    public int getScrimColor() {
        return scrimPaint.getColor();
    }

    @Nullable
    public Drawable getForeground() {
        return foreground;
    }

    public void setForeground(@Nullable Drawable drawable) {
        this.foreground = drawable;
        view.invalidate();
    }

    private void updateClipPath() {
        if (strategy == 1) {
            // rewind clears the path but keeps its storage, and with no state the path stays
            // empty; strategies 0 and 2 read revealState directly in draw and need no path.
            revealPath.rewind();
            if (revealState != null) {
                revealPath.addCircle(
                        revealState.centerX, revealState.centerY, revealState.radius, Path.Direction.CW);
            }
        }
        view.invalidate();
    }

    private float computeMaxRadius(@NonNull CircularReveal.CircleState revealInfo) {
        // Measures from the circle center to the corners of the view bounds from (0, 0) to (width,
        // height).
        return MathUtils.distanceToFurthestCorner(
                revealInfo.centerX, revealInfo.centerY, 0, 0, view.getWidth(), view.getHeight());
    }

    public void draw(@NonNull Canvas canvas) {
        // Without a usable reveal, every strategy falls through to a plain delegate draw followed
        // by a full-rect scrim.
        if (hasReveal()) {
            switch (strategy) {
                case 0:
                    // The bitmap shader fills only the circle, so the delegate is not called and
                    // everything outside the circle stays unpainted.
                    canvas.drawCircle(revealState.centerX, revealState.centerY, revealState.radius, bitmapPaint);
                    if (shouldDrawScrim()) {
                        canvas.drawCircle(
                                revealState.centerX, revealState.centerY, revealState.radius, scrimPaint);
                    }
                    break;
                case 1:
                    // save and restoreToCount keep the clip from reaching the foreground and any
                    // later drawing; the full-rect scrim is limited to the circle by the clip.
                    int save = canvas.save();
                    canvas.clipPath(revealPath);
                    delegate.draw(canvas);
                    if (shouldDrawScrim()) {
                        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), scrimPaint);
                    }
                    canvas.restoreToCount(save);
                    break;
                case 2:
                    delegate.draw(canvas);
                    if (shouldDrawScrim()) {
                        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), scrimPaint);
                    }
                    break;
                default:
                    throw new IllegalStateException("Unsupported strategy " + strategy);
            }
        } else {
            delegate.draw(canvas);
            if (shouldDrawScrim()) {
                canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), scrimPaint);
            }
        }
        drawForeground(canvas);
    }

    private void drawForeground(@NonNull Canvas canvas) {
        if (shouldDrawForeground()) {
            Rect foregroundBounds = foreground.getBounds();
            // Centers the foreground bounds on the reveal center: bounds of 40 by 20 at center
            // (100, 50) give a shift of (80, 40), which is undone after drawing.
            float transformX = revealState.centerX - foregroundBounds.width() / 2f;
            float transformY = revealState.centerY - foregroundBounds.height() / 2f;
            canvas.translate(transformX, transformY);
            foreground.draw(canvas);
            canvas.translate(-transformX, -transformY);
        }
    }

    public boolean isOpaque() {
        // While a reveal is active, the area outside the circle may be left unpainted, so the view
        // cannot count as opaque.
        return delegate.isOpaque() && !hasReveal();
    }

    private boolean hasReveal() {
        // A null or invalid state means no reveal; strategy 0 also needs the snapshot from
        // buildDrawingCache.
        boolean revealInfoIsInvalid = revealState == null || revealState.isInvalid();
        return strategy == 0
                ? !revealInfoIsInvalid && drawingCacheReady
                : !revealInfoIsInvalid;
    }

    private boolean shouldDrawScrim() {
        return !building && Color.alpha(scrimPaint.getColor()) != 0;
    }

    private boolean shouldDrawForeground() {
        // revealState is required because drawForeground positions the drawable from its center.
        return !building && foreground != null && revealState != null;
    }

    /**
     * Supplied by the host view; the helper calls it for the view's normal drawing and opacity.
     */
    public interface Delegate {

        void draw(Canvas canvas);

        boolean isOpaque();
    }

    @NonNull
    private View view;
    private Delegate delegate;

    /**
     * Set by buildDrawingCache and cleared by destroyDrawingCache; only read for strategy 0.
     */
    private boolean drawingCacheReady;
    /**
     * True only while buildDrawingCache is taking the snapshot.
     */
    private boolean building;
    @NonNull
    private Paint bitmapPaint;
    @NonNull
    private Paint scrimPaint;
    @NonNull
    private Path revealPath;

    /**
     * The helper's own copy of the circle, or null when no reveal is set.
     */
    @Nullable
    private CircularReveal.CircleState revealState;

    @Nullable
    private Drawable foreground;
}
