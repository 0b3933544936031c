/*
 * Inflates the subclass's layout into itself on construction; the two shorter constructors chain
 * to the three-argument one, so each path inflates exactly once.
 */
package com.xyz.sdk.e.display;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/** A material view built from the layout its subclass names. */
public abstract class BaseMaterialView extends FrameLayout implements IMaterialView {
    public BaseMaterialView(Context context) {
        this(context, null);
    }

    public BaseMaterialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMaterialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId runs from the superclass constructor, before subclass fields are
        // initialised, so it must not depend on them.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    public abstract int getLayoutId();
}
