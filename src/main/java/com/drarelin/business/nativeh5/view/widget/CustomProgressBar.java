/*
 * Draws a horizontal rounded progress bar: a track filled with a background bitmap or colour, a
 * filled part whose width follows progress divided by max, and an optional border stroke. The
 * constructor reads the styled attributes and decodes both bitmaps once. onMeasure captures the
 * size and the bounds that onDraw needs, so drawing assumes a measure has already happened.
 * setProgress turns progress into a ratio capped at 1 and requests a redraw, and an animator can
 * drive it through the property name "progress".
 */
package com.drarelin.business.nativeh5.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drarelin.nianzhu.R;

public class CustomProgressBar extends View {

    private Paint paint;
    private Path path;
    /**
     * Starts at 0 and is only updated by setProgress; it is capped at 1 but not held at or above
     * 0.
     */
    private float progressRatio;
    private int viewHeight;
    private int viewWidth;
    /**
     * The whole view area, created in onMeasure; onDraw dereferences it, so a draw before any
     * measure would fail.
     */
    private RectF bounds;
    private RectF trackRect;
    /**
     * Progress value that maps to a full bar.
     */
    private float maxProgress = 100;
    private float progress;
    private float cornerRadius; // 圆角大小
    private float borderWidth;  // 边框宽度
    private int borderColor;

    private Bitmap backgroundBitmap;
    private Bitmap foregroundBitmap;

    private int foregroundColor;   // 前景色
    private int backgroundColor;
    private int backgroundResId;
    private int foregroundResId;


    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressBar);
        // 获取XML中设置的属性（按样式数组中的下标读取）
        cornerRadius = typedArray.getDimension(4, 5);
        // These calls read attributes by position in the styleable array, so the positions must
        // match the array's order.
        borderWidth = typedArray.getDimension(6, 0);
        borderColor = typedArray.getColor(5, Color.parseColor("#DFDFDF"));
        foregroundColor = typedArray.getColor(2, Color.parseColor("#666666"));
        backgroundColor = typedArray.getColor(1, Color.parseColor("#DFDFDF"));
        backgroundResId = typedArray.getResourceId(0, Color.parseColor("#DFDFDF"));
        foregroundResId = typedArray.getResourceId(3, Color.parseColor("#666666"));

        typedArray.recycle(); // 确保及时释放资源
        initResources(context);
    }

    private void initResources(Context context) {
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        // 加载资源并转换为Bitmap
        backgroundBitmap = BitmapFactory.decodeResource(context.getResources(), backgroundResId);
        // If decodeResource gives null, onDraw falls back to the matching solid colour for that
        // layer.
        foregroundBitmap = BitmapFactory.decodeResource(context.getResources(), foregroundResId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Size is recorded on each measure until both dimensions are nonzero. Later
        // size changes update neither the bounds nor the scaled foreground.
        if (viewHeight == 0 || viewWidth == 0) {
            viewHeight = this.getMeasuredHeight();
            viewWidth = this.getMeasuredWidth();
            bounds = new RectF(0, 0, viewWidth, viewHeight);
            // Scaling the foreground to the view size makes its pixel coordinates line up with
            // view coordinates, which onDraw relies on when it uses trackRect as the source
            // rectangle; the background is instead stretched into trackRect at draw time.
            if (foregroundBitmap != null && viewWidth > 0 && viewHeight > 0) {
                foregroundBitmap = Bitmap.createScaledBitmap(foregroundBitmap,
                        viewWidth, viewHeight, false);
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Computed on the first draw and then kept. Example: bounds of 200×20 with a 2 px border
        // give (2, 2, 198, 18).
        if (trackRect == null) {
            if (borderWidth > 0) {
                trackRect = new RectF(
                        bounds.left + borderWidth,
                        bounds.top + borderWidth,
                        bounds.right - borderWidth,
                        bounds.bottom - borderWidth
                );
            } else {
                trackRect = bounds;
            }
        }
        // 绘制背景
        if (backgroundBitmap != null) {
            // An offscreen layer makes SRC_IN blend only with the rounded rectangle drawn into
            // that layer, so the bitmap shows through the rounded track shape alone and not over
            // what is already on the canvas.
            int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);
            // 裁剪背景图到轨道的形状
            PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
            paint.setXfermode(xfermode);
            Rect src = new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
            canvas.drawBitmap(backgroundBitmap, src, trackRect, paint);
            paint.setXfermode(null);
            canvas.restoreToCount(saveCount);
        } else {
            // 使用纯色背景绘制轨道
            paint.setColor(backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);
        }
        // 重置Xfermode
        paint.setXfermode(null);
        // 绘制前景（进度部分）
        float progressWidth = trackRect.width() * (1 - progressRatio);
        // progressWidth is the unfilled width. Example: a 196 px track at ratio 0.25 gives 147, so
        // the filled rectangle ends 49 px from the track's left edge.
        RectF savedBounds = new RectF(trackRect.left, trackRect.top,
                trackRect.right - progressWidth, trackRect.bottom);
        // 创建离屏图层来处理前景图像
        if (foregroundBitmap != null) {
            int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(savedBounds, cornerRadius, cornerRadius, paint);
            PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
            paint.setXfermode(xfermode);
            Rect src = new Rect((int) trackRect.left, (int) trackRect.top, (int) trackRect.right, (int) trackRect.bottom);
            // Shifting the destination left by the unfilled width lines up the bitmap's right end
            // with the filled edge, so the image slides in from the left as progress grows and
            // SRC_IN trims it to the filled rounded shape.
            RectF dst = new RectF(trackRect.left - progressWidth, trackRect.top, trackRect.right - progressWidth, trackRect.bottom);
            canvas.drawBitmap(foregroundBitmap, src, dst, paint);
            paint.setXfermode(null);
            canvas.restoreToCount(saveCount);
        } else {
            paint.setColor(foregroundColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(savedBounds, cornerRadius, cornerRadius, paint);
        }
        if (borderWidth > 0) {
            paint.setColor(borderColor);
            // The paint is shared between all the passes, so colour, width and style are set again
            // before each shape because earlier settings persist.
            paint.setStrokeWidth(borderWidth);
            paint.setStyle(Paint.Style.STROKE);
            // Insetting by half the stroke width keeps the whole stroke inside the view. With a 2
            // px border the path is inset by 1 px and the stroke covers 0 to 2 px.
            RectF newBounds = new RectF(
                    bounds.left + borderWidth / 2,
                    bounds.top + borderWidth / 2,
                    bounds.right - borderWidth / 2,
                    bounds.bottom - borderWidth / 2
            );
            canvas.drawRoundRect(newBounds, cornerRadius, cornerRadius, paint);
        }
    }


    /**
     * The ratio isn't recomputed here; a new max takes effect at the next setProgress.
     */
    public void setProgressMax(float progressMax) {
        this.maxProgress = progressMax;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // With a max of 0 or less the value is stored, but the ratio and the drawing keep their
        // old state.
        if (maxProgress <= 0) {
            return;
        }
        // Example: progress 8 with max 100 gives 0.08, and progress 120 gives 1.0 after the cap.
        this.progressRatio = this.progress / (maxProgress * 1.0f);
        progressRatio = progressRatio > 1.0f ? 1.0f : progressRatio;
        // postInvalidate rather than invalidate, so this may be called from a thread other than
        // the UI thread.
        postInvalidate();
    }

    public float getProgress() {
        return progress;
    }
}
