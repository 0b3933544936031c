/*
 * Clips this layout and its children to a rounded rectangle whose radius comes from the styled
 * attributes. On Lollipop and later the view clips to its outline, and each size change installs
 * an outline provider with the new bounds. On older versions a Path is rebuilt on each size change
 * and applied to the canvas around child drawing.
 */
package com.drarelin.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.drarelin.nianzhu.R;

public class RoundCornerRelativeLayout extends RelativeLayout{

    Path clipPath;
    float cornerRadius;

    public RoundCornerRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundCornerRelativeLayout, defStyleAttr, 0);
        // Reads index 2 of the RoundCornerRelativeLayout styleable; the default of 0 gives square
        // corners.
        cornerRadius = typedArray.getDimension(2, 0);
        typedArray.recycle();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(true);
        } else {
            // clipPath exists only on the pre-Lollipop branch, and every other use of it sits
            // behind the same version check.
            clipPath = new Path();
        }
    }

    @Override
    protected void onSizeChanged(final int width, final int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // width and height are the final parameters of this size change, so the
                    // outline always matches the latest bounds.
                    outline.setRoundRect(0, 0, width, height, cornerRadius);
                }
            });
        } else {
            clipPath.reset();
            RectF rect = new RectF(0, 0, width, height);
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.dispatchDraw(canvas);
        } else {
            // The save and restore pair keeps the clip from affecting drawing after the children;
            // only what dispatchDraw draws is clipped.
            canvas.save();
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restore();
        }
    }
}
