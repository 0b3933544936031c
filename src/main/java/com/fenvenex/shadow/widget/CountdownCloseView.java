/*
 * Round countdown badge that turns into a close mark. Colors and stroke width come from XML and
 * default to white and 2. onDraw shows the number while countdown is positive and an X otherwise.
 * Once posted, tickRunnable counts down each second, redraws, and at zero makes the view clickable
 * and notifies the listener.
 */
package com.fenvenex.shadow.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import unnamed.R;

public class CountdownCloseView extends View {

    private int roundStrokeColor;
    private int contentColor;
    private float strokeWidth;

    private Paint paint = new Paint();

    private int countdown;
    private SparkCallback listener;

    public CountdownCloseView(Context context) {
        this(context, null);
    }

    public CountdownCloseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownCloseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountdownCloseView);
        roundStrokeColor = typedArray.getColor(R.styleable.CountdownCloseView_countdownRoundStrokeColor, Color.WHITE);
        contentColor = typedArray.getColor(R.styleable.CountdownCloseView_countdownContentColor, Color.WHITE);
        strokeWidth = typedArray.getDimension(R.styleable.CountdownCloseView_countdownStrokeWidth, 2.0F);
        typedArray.recycle();
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();

        // Taking off half the stroke keeps the ring inside the view: width 100 and stroke 2 give
        // radius 49. Both centers use width, so a square view is assumed.
        int radius = (int) ((width/2) - strokeWidth/2);

        // 画圈
        paint.setColor(roundStrokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(width/2, width/2, radius, paint);

        // 画文字
        paint.setColor(contentColor);
        if (countdown > 0) {
            String tag = String.valueOf(countdown);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(width/2);
            // The text is half the width tall, centered by its measured width, with its baseline
            // 30% of the half-width below center: width 100 puts the baseline at 50 + 15 = 65.
            canvas.drawText(tag, (width/2)-paint.measureText(tag)/2, (width/2)+(width/2)*3/10, paint);
        } else {

            // Width 100 gives padding 25, so the strokes run from (25,25) to (75,75) and from
            // (25,75) to (75,25), in the ring's stroke width.
            int padding = width/4;

            // 画x
            canvas.drawLine(padding, padding,  padding*3, padding*3, paint);
            canvas.drawLine(padding, padding*3,  padding*3, padding, paint);
        }
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 3, two runs report 2 and 1 and reschedule; the third reaches 0, stops
            // rescheduling and calls the no-argument onSparkUpdate.
            countdown--;
            invalidate();

            if (countdown <= 0) {
                setClickable(true);
                if (listener != null) {
                    listener.onSparkUpdate();
                }
            } else {
                postDelayed(this, 1000);
                if (listener != null) {
                    listener.onSparkUpdate(countdown);
                }
            }
        }
    };
}
