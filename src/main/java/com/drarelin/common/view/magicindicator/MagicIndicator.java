/*
 * Hosts at most one MagicNavigator as the sole full-size child of this FrameLayout, pairing its
 * attach and detach calls with being added and removed.
 */
package com.drarelin.common.view.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.MagicNavigator;

/**
 * 指示器导航容器，将{@link MagicNavigator}作为FrameLayout的唯一孩子，以便以统一的方式来处理{@link MagicNavigator}
 */
public class MagicIndicator extends FrameLayout {

    private MagicNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicNavigator getNavigator() {
        return navigator;
    }

    /**
     * Passing the current instance again does nothing, so it is never detached and re-attached.
     * Otherwise the old navigator is detached before all children are removed. A navigator that is
     * not a View, or null, is still stored, but it leaves the container empty and gets no attach
     * call.
     */
    public void setNavigator(MagicNavigator navigator) {
        if (this.navigator == navigator) {
            return;
        }
        if (this.navigator != null) {
            this.navigator.detach();
        }
        this.navigator = navigator;
        removeAllViews();
        if (this.navigator instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView((View) this.navigator, lp);
            this.navigator.attach();
        }
    }
}
