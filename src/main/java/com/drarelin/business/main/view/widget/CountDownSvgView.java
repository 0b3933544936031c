/*
 * Plays an SVGA animation alongside a fixed one-minute countdown and tells a listener when the
 * time runs out. startCountDown starts the asset and a CountDownTimer that ticks once a second,
 * and each tick stores the time left in remainingMs. Detaching cancels the timer but keeps
 * remainingMs, so attaching again starts a new timer for the time that was left. setPlayValue
 * parses the asset again, applies the value and resumes the animation near the last step seen.
 */
package com.drarelin.business.main.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qsmy.svgaplayer.SVGAImageView;
import com.qsmy.svgaplayer.SVGACallback;
import com.qsmy.svgaplayer.SVGAParser;
import com.qsmy.svgaplayer.SVGAVideoEntity;
import com.drarelin.nianzhu.R;

import unnamed.SvgaLoader;

public class CountDownSvgView extends FrameLayout implements SVGACallback {

    private SVGAImageView svgaView;
    private ImageView bgImage;
    private Context context;
    // 总时长，固定一分钟
    private final int countDownMs = 60000;

    /**
     * Nulled on detach. Together with remainingMs, it tells onAttachedToWindow whether a countdown
     * was interrupted.
     */
    private CountDownTimer countDownTimer;
    // 剩余时长，0 表示未在计时
    private long remainingMs;

    private int playValue;
    /**
     * Last value passed to onStep; setPlayValue uses it to resume the replaced animation one step
     * on.
     */
    private int loopCount;

    public CountDownSvgView(@NonNull Context context) {
        this(context, null);
    }

    public CountDownSvgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownSvgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(context, R.layout.fx, this);
        svgaView = findViewById(R.id.p6);
        bgImage = findViewById(com.xyz.sdk.e.core.R.id.iv_bg);
        svgaView.setCallback(this);
        svgaView.setClearsAfterStop(false);
    }

    public void startCountDown() {
        SvgaLoader.playAsset(svgaView, "yun.svga");
        // Calling this again restarts the full minute, because startTimer cancels any running
        // timer first.
        startTimer(countDownMs);
    }

    private void startTimer(long durationMs) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Set before the first tick, so a detach right after starting still resumes with the full
        // duration.
        remainingMs = durationMs;
        countDownTimer = new CountDownTimer(durationMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Updated only about once a second, so a resume can repeat up to a second. For
                // example, detaching 500 ms after a tick at 42000 restarts the timer at 42000.
                remainingMs = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // Zero stops onAttachedToWindow from restarting a countdown that has finished.
                remainingMs = 0;
                if(countDownListener!=null){
                    countDownListener.onCountDownFinished();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A countdown stopped by a detach goes on with the time it had left.
        if (countDownTimer == null && remainingMs > 0) {
            startTimer(remainingMs);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // remainingMs is left as is, so the countdown can resume on reattach.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStep(int i, double v) {
        loopCount = i;
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onRepeat() {

    }

    public void setPlayValue(final int val) {
        // Repeated values are ignored. The field starts at 0, so a first call with 0 does nothing.
        if (playValue == val) {
            return;
        }
        playValue = val;
        SvgaLoader.parseAsset("yun.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaView.stopAnimation();
                // This reads the field, so the latest value wins when several parses overlap.
                videoItem.OoOoxoo(playValue);
                svgaView.setVideoItem(videoItem);
                // Continues one step past the last value reported to onStep.
                svgaView.stepToFrame(loopCount + 1, true);
            }

            @Override
            public void onError(Exception e, String alias) {

            }
        });
    }

    private OnCountDownListener countDownListener;

    public interface OnCountDownListener {
        void onCountDownFinished();
    }

    public void setOnTimeCountDownListener(OnCountDownListener listener) {
        this.countDownListener = listener;
    }
}
