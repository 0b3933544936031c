/*
 * FrameLayout that draws two glowing rounded-rectangle borders over its children, each pulsing in
 * alpha. onSizeChanged builds, for each border, a ring path and a center-line path from the
 * padding, and dispatchDraw paints them after the children. Two looping 800 ms animators drive
 * pinkAlpha and blueAlpha through custom interpolators. They start in the constructor, stop on
 * detach, restart on attach, and pause or resume with window focus.
 */
package com.fenvenex.shadow.widget;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.R;

public class NAlphaLineFrameLayout extends FrameLayout {

    /**
     * Corner radius for every rounded rect, read in raw pixels with a default of 10; the local
     * cornerRadius variables in onSizeChanged are insets, not this value.
     */
    private float cornerRadius;
    private int pinkAlpha; //外侧线条alpha
    private int blueAlpha; //内侧线条alpha
    private Paint paint; //画笔
    /**
     * middleStrokePath runs along the middle of the middleFillPath ring and outerStrokePath along
     * the innerFillPath ring; all four stay empty until the first size change.
     */
    private Path middleStrokePath;
    private Path middleFillPath;
    private Path outerStrokePath;
    private Path innerFillPath;
    private ValueAnimator pinkAnimator; //外侧的线动画
    private ValueAnimator blueAnimator; //内部的线动画


    private boolean canResumeAnimators; //是否支持暂停和恢复
    /**
     * OUTER draws nothing inside a filled shape and blurs only outside it, so a fill drawn with it
     * adds just a 12 px halo.
     */
    private BlurMaskFilter blurFilter;


    public NAlphaLineFrameLayout(Context context) {
        this(context, null);
    }

    public NAlphaLineFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NAlphaLineFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Runs from the constructor, so the animators are already running before the view is attached.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoveBallFrameLayout);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.MoveBallFrameLayout_ball_corners_round, 10);
        typedArray.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        middleStrokePath = new Path();
        middleFillPath = new Path();
        outerStrokePath = new Path();
        innerFillPath = new Path();
        //让view在开启硬件加速后能够继续绘制模糊阴影效果
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        //开启模糊
        blurFilter = new BlurMaskFilter(12, BlurMaskFilter.Blur.OUTER);
        //4.4以上支持暂停和恢复
        canResumeAnimators = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        //启动动画
        startAnimators();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The paths depend only on size and padding, so they are rebuilt only when the size
        // actually changes.
        if (w != oldw || h != oldh) {
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            // Only left and top are compared, and every inset below comes from paddingLeft alone,
            // so right and bottom padding are never read.
            if (paddingLeft != paddingTop) {
                //要求左边距与上边距相等
                throw new IllegalArgumentException("padding must be set , or set paddingLeft == paddingTop == PaddingRight == PaddingBottom ");
            }
            // addRoundRect appends, so without the reset the old rects would stay alongside the
            // new ones.
            middleStrokePath.reset();
            middleFillPath.reset();
            outerStrokePath.reset();
            innerFillPath.reset();

            //边框距离边界的距离
            int strokeRadius = paddingLeft - 4;


            {
                //内侧线条的路径
                int cornerRadius = strokeRadius - 6;
                // With paddingLeft 40, strokeRadius is 36 and the local inset is 30; since + binds
                // tighter than >>, this rect sits at (30 + 36) >> 1 = 33, midway through the ring
                // built below.
                RectF pinkFillRect = new RectF(cornerRadius + strokeRadius >> 1,
                        cornerRadius + strokeRadius >> 1,
                        w - (cornerRadius + strokeRadius >> 1),
                        h - (cornerRadius + strokeRadius >> 1));
                outerStrokePath.addRoundRect(pinkFillRect, this.cornerRadius, this.cornerRadius, Path.Direction.CW);


                RectF pinkStrokeRect = new RectF(cornerRadius, cornerRadius, w - cornerRadius, h - cornerRadius);
                innerFillPath.addRoundRect(pinkStrokeRect, this.cornerRadius, this.cornerRadius, Path.Direction.CCW);

                RectF pinkStrokeRect1 = new RectF(strokeRadius, strokeRadius, w - strokeRadius, h - strokeRadius);
                innerFillPath.addRoundRect(pinkStrokeRect1, this.cornerRadius, this.cornerRadius, Path.Direction.CCW);
                // For padding 40, the rects inset 30 and 36 combine under EVEN_ODD into a 6 px
                // ring between them; EVEN_ODD ignores their direction.
                innerFillPath.setFillType(Path.FillType.EVEN_ODD);
            }

            {
                //外侧线条的路径
                int lineInset = strokeRadius - 6 - 14;
                int cornerRadius = lineInset - 6;
                // This is the same layout 20 px further out: padding 40 gives lineInset 16 and a
                // local inset of 10, so the center line is at 13 and the ring runs from 10 to 16.
                // With paddingLeft under 30, the local inset goes negative and these rects reach
                // past the view's edges.
                RectF blueFillRect = new RectF(cornerRadius + lineInset >> 1,
                        cornerRadius + lineInset >> 1,
                        w - (cornerRadius + lineInset >> 1),
                        h - (cornerRadius + lineInset >> 1));
                middleStrokePath.addRoundRect(blueFillRect, this.cornerRadius, this.cornerRadius, Path.Direction.CW);


                RectF blueStrokeRect = new RectF(cornerRadius, cornerRadius, w - cornerRadius, h - cornerRadius);
                middleFillPath.addRoundRect(blueStrokeRect, this.cornerRadius, this.cornerRadius, Path.Direction.CCW);

                RectF blueStrokeRect1 = new RectF(lineInset, lineInset, w - lineInset, h - lineInset);
                middleFillPath.addRoundRect(blueStrokeRect1, this.cornerRadius, this.cornerRadius, Path.Direction.CCW);
                middleFillPath.setFillType(Path.FillType.EVEN_ODD);
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the borders on top of the children.
        super.dispatchDraw(canvas);
        drawLines(canvas);
    }

    /**
     * 绘制内外两组带模糊阴影的边框线
     */
    private void drawLines(Canvas canvas) {
        //绘制外侧线条的模糊阴影层
        paint.setMaskFilter(blurFilter);
        // One Paint is reused, so every step sets its own mask, color, style and width. The
        // blurred fill adds only the halo, and the unblurred 3 px stroke then outlines the ring.
        paint.setARGB(pinkAlpha, 250, 116, 173);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(middleFillPath, paint);

        //绘制外侧阴影层的边框
        paint.setMaskFilter(null);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(middleFillPath, paint);

        //绘制外侧的高亮线
        paint.setARGB(pinkAlpha,255, 195, 202);
        paint.setStrokeWidth(6);
        paint.setStyle(Paint.Style.STROKE);
        // A 6 px stroke on the center line at 33 spans 30 to 36, covering the whole ring.
        canvas.drawPath(middleStrokePath, paint);


        //绘制内侧线条的模糊阴影层
        paint.setMaskFilter(blurFilter);
        paint.setARGB(blueAlpha,243, 103, 163);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(innerFillPath, paint);

        //绘制内侧阴影层的边框
        paint.setMaskFilter(null);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(innerFillPath, paint);

        //绘制内侧的高亮线
        paint.setARGB(blueAlpha, 235, 30, 113);

        paint.setStrokeWidth(6);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(outerStrokePath, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the loops while detached; onAttachedToWindow starts them again.
        cancelAnimators();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts animators that a previous detach cancelled.
        if (pinkAnimator != null && !pinkAnimator.isStarted()) {
            pinkAnimator.start();
        }
        if (blueAnimator != null && !blueAnimator.isStarted()) {
            blueAnimator.start();
        }
    }

    /**
     * 启动动画
     */
    private void startAnimators() {
        // Only this listener invalidates. Both animators start together with equal durations, so
        // these frames also redraw the new blueAlpha.
        pinkAnimator = ValueAnimator.ofInt(255);
        pinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pinkAlpha = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        pinkAnimator.setDuration(800);
        pinkAnimator.setInterpolator(new SecondSweepInterpolator());
        pinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pinkAnimator.start();

        blueAnimator = ValueAnimator.ofInt(255);
        blueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                blueAlpha = (int) animation.getAnimatedValue();
            }
        });
        blueAnimator.setDuration(800);
        blueAnimator.setInterpolator(new FirstSweepInterpolator());
        blueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        blueAnimator.start();
    }

    /**
     * 取消动画
     */
    private void cancelAnimators() {
        if (pinkAnimator != null) {
            pinkAnimator.cancel();
        }
        if (blueAnimator != null) {
            blueAnimator.cancel();
        }
    }

    /**
     * 恢复动画，不支持恢复时重新启动
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void resumeAnimators() {
        // The fallback replaces both animator objects through startAnimators, so the loop begins
        // again from its first frame.
        if (canResumeAnimators) {
            if (pinkAnimator != null) {
                pinkAnimator.resume();
            }

            if (blueAnimator != null) {
                blueAnimator.resume();
            }
        } else {
            cancelAnimators();
            startAnimators();
        }
    }

    /**
     * 暂停动画，不支持暂停时取消
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void pauseAnimators() {
        if (canResumeAnimators) {
            if (pinkAnimator != null) {
                pinkAnimator.pause();
            }
            if (blueAnimator != null) {
                blueAnimator.pause();
            }
        } else {
            cancelAnimators();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus pauses the pulse, and regaining it resumes the pulse.
        if (hasFocus) {
            resumeAnimators();
        } else {
            pauseAnimators();
        }
    }

    static class FirstSweepInterpolator implements TimeInterpolator {

        @Override
        public float getInterpolation(float input) {
            // Drives blueAlpha: 0 until 0.125, then rising to about 0.897 just before 0.4375
            // (0.3125 × 2.869), then 1 falling to 0 at 0.75 (0.3125 × 3.2 = 1), then 0. Over 800
            // ms, that is dark for 100 ms, up until 350 ms and down until 600 ms.
            if (input < 0.125) {
                return 0;
            } else if (input < 0.4375) {
                //乘以的浮点数越大，变化的越快
                return (float) (2.869 * (input - 0.125));
            } else if (input < 0.75) {
                return (float) (1 - 3.2 * (input - 0.4375));
            } else
                return 0;
        }
    }

    static class SecondSweepInterpolator implements TimeInterpolator {

        @Override
        public float getInterpolation(float input) {
            // Drives pinkAlpha: held at 1 except for a dip to 0 at 0.125 that climbs back to about
            // 0.987 by 0.3125 (0.1875 × 5.263), that is, from 100 ms to 250 ms of each cycle.
            if (input < 0.125) {
                return 1;
            } else if (input < 0.3125) {
                //乘以的浮点数越大，变化的越快
                return (float) (5.263 * (input - 0.125));
            } else
                return 1;
        }
    }
}
