/*
 * Draws a translucent mask over the whole view, with a see-through hole shaped as a rectangle,
 * rounded rectangle or circle taken from a LightArea. setLightArea stores the area, copies its
 * bounding rect into lightLeft to lightBottom for hit testing, and requests a redraw. onDraw
 * rebuilds the mask path on each frame. All touches are consumed and sorted into taps inside or
 * outside that bounding rect for the OnAreaClickListener.
 */
package com.drarelin.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarelin.business.utils.DimenUtils;

public class HighlightMaskView extends View {

    //需要高亮显示的区域
    protected LightArea lightArea;
    private Paint maskPaint;
    /**
     * ARGB with alpha 0xbf, which is black at about 75% opacity; setBackgroundColor replaces it.
     */
    private int maskColor = 0xbf000000;
    private Path maskPath;
    private int viewWidth;
    private int viewHeight;

    protected float lightLeft;
    protected float lightTop;
    protected float lightRight;
    protected float lightBottom;

    private int lightPadding;
    private DashPathEffect dashEffect;
    private boolean pressed = false;

    private OnAreaClickListener areaClickListener;

    private float strokeWidth;


    public HighlightMaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public HighlightMaskView(@NonNull Context context) {
        this(context, null);
    }

    public HighlightMaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void initPaint() {
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPath = new Path();
        dashEffect = new DashPathEffect(new float[]{DimenUtils.dp(4), DimenUtils.dp(2)}, 1);
        lightPadding = DimenUtils.dp(3);
        strokeWidth = DimenUtils.dp(1);
        //确保会调用onDraw方法
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawMask(canvas);
    }

    /**
     * 设置高亮区域。这里支持三种高亮方式：矩形高亮、圆角矩形高亮、圆形高亮.
     * <p> <br> 由于可扩展性的要求， 所有高亮区域的信息都保存到LightArea中，在实际參与绘制的时候，从LightArea中读取数据，再执行相应绘制.
     *
     * @param lightArea 高亮区域信息
     */
    public void setLightArea(@NonNull LightArea lightArea) {
        // postInvalidate allows the redraw to be requested from a non-UI thread.
        this.lightArea = lightArea;
        updateLightArea();
        postInvalidate();
    }

    /**
     * The copied edges are a snapshot: changing lightArea.rect later moves the drawn hole but not
     * the hit area until setLightArea is called again. An area with a null rect keeps the previous
     * edges.
     */
    private void updateLightArea() {
        if (lightArea != null && lightArea.rect != null) {
            RectF r = lightArea.rect;
            lightLeft = r.left;
            lightTop = r.top;
            lightRight = r.right;
            lightBottom = r.bottom;
        }
    }

    private void drawMask(Canvas canvas) {
        maskPaint.setColor(maskColor);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setPathEffect(null);
        maskPath.reset();

        // The outer rect is added counter-clockwise and every hole shape clockwise. Under the
        // path's default winding fill the two directions cancel inside the shape, so it stays
        // undrawn. Adding the hole in the same direction would fill it over.
        maskPath.addRect(0, 0, viewWidth, viewHeight, Path.Direction.CCW);
        // The mask is drawn only inside these branches. With no light area, or one whose rect is
        // null, the view draws nothing at all.
        if (lightArea != null && lightArea.rect != null) {
            RectF rectF = lightArea.rect;
            if (lightArea instanceof CircleLightArea) {
                CircleLightArea l = (CircleLightArea) lightArea;
                // The circle is centred on the rect's centre but sized by radius alone, e.g. rect
                // 100,200,300,400 gives centre 200,300 whatever the radius.
                float x = (rectF.right + rectF.left) / 2;
                float y = (rectF.bottom + rectF.top) / 2;
                maskPath.addCircle(x, y, l.radius, Path.Direction.CW);
                canvas.drawPath(maskPath, maskPaint);
            } else if (lightArea instanceof RoundRectLightArea) {
                RoundRectLightArea l = (RoundRectLightArea) lightArea;
                maskPath.addRoundRect(rectF, l.radiusX, l.radiusY, Path.Direction.CW);
                canvas.drawPath(maskPath, maskPaint);
                RectF drawRect = new RectF(
                        rectF.left - lightPadding,
                        rectF.top - lightPadding,
                        rectF.right + lightPadding,
                        rectF.bottom + lightPadding);

            } else {
                maskPath.addRect(rectF, Path.Direction.CW);
                canvas.drawPath(maskPath, maskPaint);
            }
        }
    }

    public void setOnClickCallback(OnAreaClickListener callback) {
        this.areaClickListener = callback;
    }

    /**
     * Changes only the mask colour, not the View background, and does not invalidate, so the new
     * colour appears on the next redraw.
     */
    @Override
    public void setBackgroundColor(int color) {
        maskColor = color;
    }

    /**
     * Returning true for every event makes this view take all touches, so nothing underneath
     * receives them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float currentX = event.getX();
        float currentY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if( currentX >= lightLeft
                        && currentX <= lightRight
                        && currentY >= lightTop
                        && currentY <= lightBottom){
                    pressed =  true;
                } else {
                    pressed = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (areaClickListener != null) {
                    // Hit testing uses the bounding rect even for circle and rounded areas, so a
                    // tap in a rect corner outside a circle still counts as inside. A press that
                    // began outside reports onOutsideClick even if it ends inside.
                    if (pressed && currentX >= lightLeft
                            && currentX <= lightRight
                            && currentY >= lightTop
                            && currentY <= lightBottom) {
                        areaClickListener.onClick();
                    } else {
                        areaClickListener.onOutsideClick();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * 高亮区域的信息类。 其他的高亮区域形状可以继承此类.
     */
    public static class LightArea {
        public RectF rect;
    }

    /**
     * 圆角正方形（矩形）高亮区域
     */
    public static class RoundRectLightArea extends LightArea {
        public float radiusX;
        public float radiusY;
    }

    /**
     * 圆形高亮区域
     */
    public static class CircleLightArea extends LightArea {
        public float radius;
    }

    public interface OnAreaClickListener {
        void onClick();
        void onOutsideClick();
    }
}
