/*
 * A bottom tab whose icon switches between a checked and an unchecked image. setChecked acts only
 * on a change and then calls updateIcon. updateIcon uses a URL image when iconUrl is set, and
 * otherwise the resource ids read from XML. With scaleOnCheck the checked icon is also enlarged
 * and raised, and each check plays a short scale-up of the whole tab.
 */
package com.drarelin.business.main.view.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.drarelin.business.utils.DimenUtils;
import com.drarelin.lib.common.image.ImageLoader;
import com.drarelin.nianzhu.R;


/**
 * 主页面 底部图标的 切换方式
 */
public class MainTab extends LinearLayout {

    private int checkedResId;
    private int uncheckedResId;
    private boolean scaleOnCheck;
    private ImageView iconView;
    private View indicator;
    private Animator scaleAnimator;

    private boolean checked;
    /**
     * A negative top margin of 15 dp that lifts the enlarged checked icon upward.
     */
    public static final int TOP_OFFSET = DimenUtils.dp(-15);
    private String iconUrl;

    public MainTab(Context context) {
        super(context);
        init(context, null);
    }

    public MainTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MainTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.d6, this);

        TypedArray typedArray;
        iconView = findViewById(com.xyz.sdk.e.core.R.id.iv_icon);
        indicator = findViewById(R.id.us);
        // One animator is built per tab and reused, so every replay starts the same set.
        scaleAnimator = getDefaultScaleAnimator();

        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainTab);
            // Index 0 is the checked icon, index 3 the unchecked one and index 2 the scaling flag;
            // a missing id reads as 0.
            checkedResId = typedArray.getResourceId(0, 0);
            uncheckedResId = typedArray.getResourceId(3, 0);
            scaleOnCheck = typedArray.getBoolean(2, false);
            // checked is still false here, so this first call shows the unchecked state.
            updateIcon();
            typedArray.recycle();
        }

        // Stops children from being clipped, so the raised, larger checked icon is not cut off.
        setClipChildren(false);
    }

    public void playScaleAnimation() {
        // Skipped while a previous run is active, so quick re-checks do not restart it midway.
        if (scaleAnimator != null && !scaleAnimator.isRunning()) {
            scaleAnimator.start();
        }
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;

            updateIcon();
        }
    }

    public void updateIcon() {
        if (checked) {
            // A non-empty URL wins in both states and loads the same image, with no resize and no
            // animation.
            if (!TextUtils.isEmpty(iconUrl)) {
                setImgWithUrl(iconUrl);
            } else {
                iconView.setImageResource(checkedResId);
                if (scaleOnCheck) {
                    // Sizes are in dp: 72 by 74, raised by TOP_OFFSET, when checked, and back to
                    // 28 by 28 with no offset when unchecked.
                    setIconSize(72, 74, TOP_OFFSET);
                }
                playScaleAnimation();
            }
        } else {
            if (!TextUtils.isEmpty(iconUrl)) {
                setImgWithUrl(iconUrl);
            } else {
                if (scaleOnCheck) {
                    setIconSize(28, 28, 0);
                }
                // A zero unchecked id keeps whatever image the view already shows.
                if (uncheckedResId != 0) {
                    iconView.setImageResource(uncheckedResId);
                }
            }
        }
    }

    private void setIconSize(int width, int height, int offset) {
        // Casts to LinearLayout params, so the icon must sit directly inside a LinearLayout in the
        // inflated layout.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) iconView.getLayoutParams();
        layoutParams.topMargin = offset;
        layoutParams.width = DimenUtils.dp(width);
        layoutParams.height = DimenUtils.dp(height);
        iconView.setLayoutParams(layoutParams);
    }

    private void setImgWithUrl(String url) {
        //从网络获取图标
        ImageLoader.load(getContext(), iconView, url);
    }

    private Animator getDefaultScaleAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Animates the whole tab, not just the icon, from 80% to full size on both axes together
        // over 150 ms.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "ScaleX", 0.8f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "ScaleY", 0.8f, 1.0f);
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.setDuration(150);
        return animatorSet;
    }

}
