package com.xyz.sdk.e.mediation.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The splash slot's view: each source loads into a container of its own; the container of the
 * shown ad is the one left visible.
 */
public class SplashView extends FrameLayout {
    public SplashView(Activity activity, int sourceCount) {
        super(activity);
    }

    /** A new container for one source; hidden until shown when not visible. */
    public FrameLayout a(boolean visible) {
        FrameLayout container = new FrameLayout(getContext());
        container.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return container;
    }

    public FrameLayout getAdContainer(boolean visible) {
        return a(visible);
    }

    /** Leaves only the given container visible; null shows them all. */
    public void setContainer(ViewGroup container) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(container == null || child == container ? View.VISIBLE : View.GONE);
        }
    }
}
