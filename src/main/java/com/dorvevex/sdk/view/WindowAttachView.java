/*
 * A zero-sized View that observes window attachment, temporary detachment and window focus, and
 * turns them into calls on an optional ViewLifecycleListener. Attach-type and detach-type
 * callbacks share one AtomicBoolean, so each transition is reported once. A separate list of views
 * can have its click listeners cleared on demand.
 */
package com.dorvevex.sdk.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WindowAttachView extends View {
    /**
     * True means not currently reported as attached. It starts true so the first attach fires
     * onAttached. The notify methods flip it, so attach, detach, attach reports all three, while a
     * second detach in a row reports nothing.
     */
    private final AtomicBoolean attached = new AtomicBoolean(true);
    private List<View> clickableViews;

    public void setClickableViews(List<View> clickableViews) {
        this.clickableViews = clickableViews;
    }

    public void clearClickListeners() {
        // A null or empty list, e.g. before setClickableViews is called, makes this a no-op.
        if (clickableViews == null || clickableViews.isEmpty()) {
            return;
        }
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
    }

    public interface ViewLifecycleListener {

        void onDetached();

        void onAttached();

        void onFocusChanged(boolean z);
    }

    public WindowAttachView(Context context, View view) {
        super(context);
        // 0×0 layout params keep this view from taking any space in its parent.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0,0);
        setLayoutParams(layoutParams);
    }

    private void notifyAttached() {
        if (attached.getAndSet(false)) {
            if (lifecycleListener != null) {
                lifecycleListener.onAttached();
            }
        }
    }

    private void notifyDetached() {
        if (!attached.getAndSet(true)) {
            if (lifecycleListener != null) {
                lifecycleListener.onDetached();
            }
        }
    }

    public void setLifecycleListener(ViewLifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    private ViewLifecycleListener lifecycleListener;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        notifyAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        notifyDetached();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        notifyAttached();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        notifyDetached();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (lifecycleListener != null) {
            lifecycleListener.onFocusChanged(hasWindowFocus);
        }
    }
}
