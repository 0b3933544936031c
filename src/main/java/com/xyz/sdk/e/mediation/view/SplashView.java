package com.xyz.sdk.e.mediation.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The splash slot's view: each source loads into a container of its own (made on the main thread,
 * one per source and one for a pooled ad, as the loaders take them off it on their thread); the
 * container of the shown ad is the one left visible.
 */
public class SplashView extends FrameLayout {
    private int taken;

    public SplashView(Activity activity, int sourceCount) {
        super(activity);
        for (int i = 0; i <= sourceCount; i++) {
            addView(new FrameLayout(activity), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** The next free container (whether the source passed the filter does not matter here). */
    public synchronized FrameLayout a(boolean passed) {
        if (taken < getChildCount()) {
            return (FrameLayout) getChildAt(taken++);
        }
        final FrameLayout container = new FrameLayout(getContext());
        post(new Runnable() {
            @Override
            public void run() {
                addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        });
        taken++;
        return container;
    }

    public FrameLayout getAdContainer(boolean passed) {
        return a(passed);
    }

    /** Leaves only the given container visible; null shows them all. */
    public void setContainer(ViewGroup container) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(container == null || child == container ? View.VISIBLE : View.GONE);
        }
    }
}
