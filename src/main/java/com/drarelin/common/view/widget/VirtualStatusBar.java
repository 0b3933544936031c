/*
 * Fills the status-bar area with a colored view: the color comes from attribute index 0 of the
 * VirtualStatusBar styleable, defaulting to commontitle_statusbar_color, and ScreenUtils pads the
 * inner view for the status bar. While attached to a window the view is registered with the
 * ListenerRegistry singleton, and each onStatusBarChanged call has ScreenUtils reset that padding.
 */
package com.drarelin.common.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xyz.sdk.e.core.R;

import unnamed.ListenerRegistry;
import unnamed.ScreenUtils;

public class VirtualStatusBar extends FrameLayout implements ListenerRegistry.Listener{

    private Context context;
    private FrameLayout container;
    private View statusBarView;
    private int barColor;
    public VirtualStatusBar(@NonNull Context context) {
        this(context, null);
    }

    public VirtualStatusBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VirtualStatusBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VirtualStatusBar);
        // The color is read before initView because initView applies it to the container.
        barColor = a.getColor(0, getResources().getColor(R.color.commontitle_statusbar_color));
        a.recycle();
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, com.drarelin.nianzhu.R.layout.fz, this);
        container = findViewById(com.drarelin.nianzhu.R.id.va);
        statusBarView = findViewById(com.drarelin.nianzhu.R.id.vb);
        container.setBackgroundColor(barColor);
        ScreenUtils.applyStatusBarPadding(context,statusBarView);
        adjustForMultiWindow(context);
    }

    private void adjustForMultiWindow(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isInMultiWindowMode exists from Android N on, hence the version check; in that mode
            // the padding is reset right after being applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
                // 多窗口模式下重新设置状态栏
                onStatusBarChanged();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removal in onDetachedFromWindow, so only attached bars receive status-bar
        // changes.
        ListenerRegistry.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ListenerRegistry.getInstance().removeListener(this);
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        container.setBackgroundColor(this.barColor);
    }

    /**
     * 设置背景资源
     * @param barResId 背景资源id
     */
    public void setBarResource(int barResId) {
        // Unlike setBarColor, this leaves barColor at its last value.
        container.setBackgroundResource(barResId);
    }

    @Override
    public void onStatusBarChanged() {
        ScreenUtils.resetStatusBarPadding(context, statusBarView);
    }
}
