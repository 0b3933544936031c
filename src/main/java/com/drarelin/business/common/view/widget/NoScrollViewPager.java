/*
 * A ViewPager whose touch paging is off until setCanScroll(true) is called. While it is off, both
 * onTouchEvent and onInterceptTouchEvent return false, so the pager neither consumes nor steals
 * touches. Programmatic page changes do not go through these methods.
 */
package com.drarelin.business.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不可滚动的viewpager
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Defaults to false, so a freshly inflated pager ignores swipes.
     */
    private boolean scrollEnabled;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!scrollEnabled) return false;
        // Any exception from the superclass is printed and treated as not intercepting, so the
        // gesture goes on to the children.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setCanScroll(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
