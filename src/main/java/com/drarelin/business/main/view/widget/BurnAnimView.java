/*
 * Shows a burning effect: an SVGA animation plays while a flame image shrinks in height, and a
 * listener is told when the flame reaches its floor. initViews scales the layout from the screen
 * width against a 1125-wide design. startBurn sets the flame to its start height and drives it
 * down with a linear animator at a fixed number of milliseconds per pixel. setBurnValue re-applies
 * the SVGA asset and, during a burn, switches between the slow and the fast rate. Detaching
 * cancels the animator, and attaching again resumes from the height already reached at the same
 * rate.
 */
package com.drarelin.business.main.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qsmy.svgaplayer.SVGAImageView;
import com.qsmy.svgaplayer.SVGACallback;
import com.qsmy.svgaplayer.SVGAParser;
import com.qsmy.svgaplayer.SVGAVideoEntity;
import com.drarelin.business.utils.DimenUtils;
import com.drarelin.nianzhu.R;

import unnamed.SvgaLoader;
import unnamed.ScreenUtils;

public class BurnAnimView extends FrameLayout implements SVGACallback {

    private SVGAImageView svgaView;
    private ImageView glowImage;
    private ImageView flameImage;
    private ImageView frameImage;

    private Context context;
    private int viewWidth;
    /**
     * 初始高度
     */
    private final int initialHeight = 690;
    /**
     * 慢速燃烧的总时长:ms
     */
    private final int maxDurationMs = 120000;
    /**
     * 快速燃烧的总时长:ms
     */
    private final int minDurationMs = 30000;

    /**
     * Design-space numbers in the units of a 1125-wide layout, scaled by viewWidth / designWidth
     * in initViews.
     */
    private final float designWidth = 1125.0f;
    private final float designHeight = 608.0f;
    private final float designLeft = 516.0f;
    private final float designBottomOffset = -48.0f;
    /**
     * The lowest height the flame animation reaches; reaching it ends the burn.
     */
    private final int minHeight = DimenUtils.dp2px(8);
    // 当前以像素表示的高度
    private int currentHeight;
    /**
     * Last value received in onStep; setBurnValue uses it to resume the replaced SVGA near where
     * it was.
     */
    private int loopCount;
    /**
     * Only one animator runs at a time, because animateHeight and onDetachedFromWindow cancel and
     * null the previous one.
     */
    private ValueAnimator heightAnimator;
    // 当前动画一个像素的燃烧时长
    private int burnStepMs;
    // 是否已经开始燃烧
    private boolean burning;
    // 焚烧占比
    private int burnValue;

    public BurnAnimView(@NonNull Context context) {
        this(context, null);
    }

    public BurnAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BurnAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(context, R.layout.fv, this);
        svgaView = findViewById(R.id.p5);
        glowImage = findViewById(R.id.i8);
        flameImage = findViewById(R.id.id);
        frameImage = findViewById(R.id.ie);

        svgaView.setCallback(this);
        svgaView.setClearsAfterStop(false);

        viewWidth = ScreenUtils.getScreenWidth(context);

        // Example: a 1080 px screen gives a ratio of 0.96. The frame is then 583 px tall, the
        // flame's left margin is 495 px and its bottom margin -46 px, the glow sits at 489 px, and
        // the SVGA margin is -|540 - 495| - 18 = -63 px.
        float ratio = viewWidth / designWidth;
        RelativeLayout.LayoutParams frameLp = (RelativeLayout.LayoutParams) frameImage.getLayoutParams();
        frameLp.width = viewWidth;
        frameLp.height = (int) (designHeight * ratio);

        int leftMargin = (int) (designLeft * ratio);
        RelativeLayout.LayoutParams flameLp = (RelativeLayout.LayoutParams) flameImage.getLayoutParams();
        flameLp.leftMargin = leftMargin;
        flameLp.bottomMargin = (int) (designBottomOffset * ratio);

        RelativeLayout.LayoutParams glowLp = (RelativeLayout.LayoutParams) glowImage.getLayoutParams();
        glowLp.leftMargin = leftMargin - 6;

        RelativeLayout.LayoutParams svgaLp = (RelativeLayout.LayoutParams) svgaView.getLayoutParams();
        svgaLp.leftMargin = -Math.abs(viewWidth / 2 - leftMargin) - 18;

    }

    /**
     * setBurnValue changes the rate only while burning is true, so a burn must be started here
     * first.
     */
    public void startBurn() {
        SvgaLoader.playAsset(svgaView, "yan.svga");
        currentHeight = initialHeight;
        startLongBurn();
        burning = true;
    }

    private void startLongBurn() {
        // Integer division gives 120000 / 690 = 173 ms per pixel, so a full burn from 690 lasts
        // 690 × 173 = 119370 ms.
        animateHeight(maxDurationMs / initialHeight, currentHeight);
    }

    private void startShortBurn() {
        // 30000 / 690 = 43 ms per pixel. Starting from currentHeight keeps the flame where it is
        // and only speeds up its descent.
        animateHeight(minDurationMs / initialHeight, currentHeight);
    }

    /**
     * 高度动画
     *
     * @param durationTime 一个像素的燃烧时长
     * @param startHeight  起始高度
     */
    private void animateHeight(int durationTime, int startHeight) {
        // 取消并置空当前的动画
        if (heightAnimator != null) {
            heightAnimator.cancel();
            heightAnimator = null;
        }
        // Stored so that a resume after a detach keeps the same rate.
        burnStepMs = durationTime;
        heightAnimator = ValueAnimator.ofInt(startHeight, minHeight);
        // The duration is the pixels left times the ms per pixel, e.g. 400 px left at 43 ms gives
        // 17200 ms.
        heightAnimator.setDuration(startHeight * durationTime);
        heightAnimator.setInterpolator(new LinearInterpolator());
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // The animator reports the same integer across many frames, and skipping those
                // avoids a relayout on every frame.
                if (currentHeight == value) {
                    return;
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flameImage.getLayoutParams();
                params.height = value;
                flameImage.setLayoutParams(params);
                // Kept current so that rate changes and reattachment start from the height
                // actually shown.
                currentHeight = value;
                // The final animated value equals minHeight, so the listener is told once the
                // flame reaches its floor. burning is cleared at that point, which stops a
                // reattach from restarting the burn.
                if (currentHeight <= minHeight) {
                    burning = false;
                    if (burnListener != null) {
                        burnListener.onBurnFinished();
                    }
                }
            }
        });
        heightAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A burn stopped by a detach goes on from the height it had reached.
        if (burning && heightAnimator == null) {
            // burnStepMs keeps whichever rate, slow or fast, was in effect before the detach.
            animateHeight(burnStepMs, currentHeight);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nulling the animator is what lets onAttachedToWindow tell a paused burn from a running
        // one.
        if (heightAnimator != null) {
            heightAnimator.cancel();
            heightAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStep(int i, double v) {
        // Records the first argument the player passes on each step; setBurnValue steps to the one
        // after it.
        loopCount = i;
    }

    public void setBurnValue(final int burnValue) {
        // A repeated value is ignored. Since the field starts at 0, a first call with 0 does
        // nothing.
        if (this.burnValue == burnValue) {
            return;
        }
        this.burnValue = burnValue;
        // The asset is parsed again so the value can be applied to a fresh entity, which then
        // replaces the one playing.
        SvgaLoader.parseAsset("yan.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaView.stopAnimation();
                // This reads the field, not the parameter, so if several calls arrive before
                // parsing ends, the latest stored value is applied.
                videoItem.OoOoxoo(BurnAnimView.this.burnValue);
                svgaView.setVideoItem(videoItem);
                // Resumes one past the last step recorded by onStep, so the swap does not jump
                // back to the start.
                svgaView.stepToFrame(loopCount + 1, true);
                // Before startBurn, or after the flame has reached its floor, only the SVGA is
                // updated.
                if (!burning) {
                    return;
                }
                // Values above 20 use the fast rate, and 20 or below the slow one. Either way the
                // burn restarts from currentHeight.
                if (BurnAnimView.this.burnValue > 20) {
                    startShortBurn();
                } else {
                    startLongBurn();
                }
            }

            @Override
            public void onError(Exception e, String alias) {

            }
        });
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onRepeat() {

    }

    /**
     * Called from the animator update once the flame reaches minHeight; it may be null.
     */
    private OnBurnListener burnListener;

    public interface OnBurnListener {
        void onBurnFinished();
    }

    public void setOnBurnListener(OnBurnListener listener) {
        this.burnListener = listener;
    }
}
