package com.drarelin.common.view.widget.carrousellayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Lays its children out on a circle around its centre. Each turn moves them one place on, the way
 * it is told; touches go to the gesture listener set.
 */
public class CarrouselLayout extends RelativeLayout {
    private float radius;
    private float angleOffset;
    private float angle;
    private GestureDetector gestureDetector;
    private ValueAnimator turn;

    public CarrouselLayout(Context context) {
        this(context, null);
    }

    public CarrouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setAngleOffset(int angleOffset) {
        this.angleOffset = angleOffset;
        requestLayout();
    }

    public void setSimpleOnGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        gestureDetector = new GestureDetector(getContext(), listener);
    }

    /** Turns the children one place on, the way given. */
    public void setRotateDirection(CarrouselRotateDirection direction) {
        if (getChildCount() == 0) {
            return;
        }
        if (turn != null) {
            turn.end();
        }
        float step = 360f / getChildCount() * (direction == CarrouselRotateDirection.clockwise ? 1 : -1);
        turn = ValueAnimator.ofFloat(angle, angle + step).setDuration(200);
        turn.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            requestLayout();
        });
        turn.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        float centerX = (r - l) / 2f;
        float centerY = (b - t) / 2f;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double radians = Math.toRadians(angleOffset + angle + 360f * i / count);
            int x = Math.round(centerX + (float) (radius * Math.cos(radians)) - child.getMeasuredWidth() / 2f);
            int y = Math.round(centerY + (float) (radius * Math.sin(radians)) - child.getMeasuredHeight() / 2f);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector == null) {
            return super.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
