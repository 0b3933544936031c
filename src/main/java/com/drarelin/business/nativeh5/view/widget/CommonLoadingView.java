/*
 * Switches a full-view overlay between a loading state, an error state and hidden, after inflating
 * its children from a layout. showLoadingWithStyle records the start time, cancels any pending
 * hide and shows either an animated progress bar (style 1) or a static image (any other style).
 * hideLoading posts a delayed hide so loading stays up at least 500 ms, and both show methods
 * remove that pending hide so it can't undo them. Taps on the error area are passed to the
 * listener given to setOnErrorClickListener.
 */
package com.drarelin.business.nativeh5.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drarelin.nianzhu.R;

public class CommonLoadingView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout errorLayout;
    private RelativeLayout contentLayout;
    private LinearLayout loadingLayout;
    /**
     * May be null, in which case taps on the error area do nothing.
     */
    private ErrorClickListener errorClickListener;

    private CustomProgressBar progressBar;
    private ImageView loadingImage;


    private ObjectAnimator progressAnimator;
    /**
     * Set by each show-loading call and read by hideLoading; while it is still 0, elapsed time is
     * huge and the hide delay is 0.
     */
    private long startTime;
    private Runnable pendingHide;

    public CommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Attaches the layout's children to this view; the id lookups below depend on that layout
        // containing them.
        inflate(context, R.layout.cu, this);

        errorLayout = this.findViewById(com.xyz.sdk.e.core.R.id.rl_error);
        contentLayout = this.findViewById(R.id.mn);
        loadingLayout = findViewById(com.xyz.sdk.e.core.R.id.ll_loading);

        // 设置错误布局的点击事件
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorClickListener != null) {
                    errorClickListener.onErrorClick();
                }
            }
        });

        progressBar = this.findViewById(com.xyz.sdk.e.core.R.id.loading_progress);
        loadingImage = findViewById(R.id.js);
    }

    @Override
    public void onClick(View v) {

    }

    public void showLoading() {
        // Style 2 takes the static-image branch below.
        showLoadingWithStyle(2);
    }

    public void showLoadingWithStyle(int style) {
        startTime = System.currentTimeMillis();
        // Drops a hide posted by an earlier hideLoading whose delay hasn't run out, which would
        // otherwise hide this freshly shown loading state.
        removeCallbacks(pendingHide);
        this.setVisibility(VISIBLE);
        loadingLayout.setVisibility(VISIBLE);

        if (style == 1) {
            progressBar.setVisibility(View.VISIBLE);
            loadingImage.setVisibility(View.GONE);
            startProgressAnimation();
        } else {
            loadingImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        errorLayout.setVisibility(GONE);
        contentLayout.setVisibility(GONE);
    }

    private void startProgressAnimation() {

        // The animator calls the bar's setProgress through the property name "progress", with the
        // eight keyframes spread evenly over the duration, so each of the seven steps lasts about
        // 1429 ms. The bar jumps from 8 to 60 in the first step and then crawls toward 100; with
        // the bar's default max of 100, that is a ratio of 0.08 to 1.0.
        progressAnimator = ObjectAnimator.ofFloat(progressBar,
                "progress",
                8f,
                60f,
                70f,
                80f,
                85f,
                90f,
                95f,
                100f
        );
        progressAnimator.setDuration(10000);
        progressAnimator.start();
    }

    private void cancelProgressAnimation() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }

    public void hideLoading() {
        // Example: a hide 200 ms after showing waits 300 ms, and a hide 800 ms after showing gets
        // delay 0 and runs on the next pass of the message loop.
        long elapsedTime = System.currentTimeMillis() - startTime;
        long delay = 0;
        if (elapsedTime < 500) {
            delay = 500 - elapsedTime;
        }
        // Keeping the runnable in pendingHide lets a later show call remove it with
        // removeCallbacks.
        postDelayed(pendingHide = new Runnable() {
            @Override
            public void run() {
                cancelProgressAnimation();
                setVisibility(GONE);
            }
        }, delay);
    }

    public void showError() {
        // A hide still waiting from an earlier hideLoading is dropped.
        removeCallbacks(pendingHide);
        this.setVisibility(VISIBLE);
        cancelProgressAnimation();
        errorLayout.setVisibility(VISIBLE);
        contentLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 判断当前是否正在显示加载中
     */
    public boolean isLoading() {
        // Still true between hideLoading and the moment its delayed hide actually runs.
        return this.getVisibility() == VISIBLE && loadingLayout.getVisibility() == VISIBLE;
    }

    public void stopLoading() {
        // Stops only the animation and leaves the view and the loading layout visible.
        cancelProgressAnimation();
    }

    public interface ErrorClickListener {
        void onErrorClick();
    }

    public void setOnErrorClickListener(ErrorClickListener listener) {
        this.errorClickListener = listener;
    }
}
