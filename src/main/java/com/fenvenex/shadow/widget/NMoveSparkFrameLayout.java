/*
 * Draws an animated border around the frame's children: a stroked rounded-rectangle outline that
 * is erased bit by bit behind a moving sparkle image, then restored and run again. onSizeChanged
 * builds the outline path and its PathMeasure and sets the starting offsets. Each dispatchDraw
 * then cuts the visible segments out of that path, advances the offsets at most once per 30 ms,
 * draws the segments and the sparkle, clears the segment paths and schedules the next frame 16 ms
 * later. The offsets, paths and sparkle position are shared state carried from frame to frame, and
 * nothing is drawn until onSizeChanged has run.
 */
package com.fenvenex.shadow.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.R;

public class NMoveSparkFrameLayout extends FrameLayout{

    private int strokeWidth;
    private int lineColor;
    private Paint strokePaint;
    private RectF pathBounds;
    private PathMeasure pathMeasure;
    private float cornerRadius;
    private int viewHeight;
    private int pathLength;  //轨迹路径总长度

    private int headOffset;  //色环开始绘制位置（即头部）
    private int headEnd;  //色环结束绘制位置
    private int sparkLength; //色环长度
    private int startOffset; //色环起始偏移

    private int trailOffset; //拖尾位置
    private int trailEnd; //拖尾结束位置

    private int stepSize;  //每次前进的步长

    //方向
    private  boolean forward = true;

    private Path sparkPath;
    private Path trailPath;
    private Path roundRectPath;
    /**
     * Filled by getPosTan with the x and y of the sparkle's current point on the outline.
     */
    private float[] position;
    private Drawable currentSpark;
    private Rect sparkBounds;
    private int sparkRadius;
    private Drawable[] sparkDrawables;
    /**
     * Counts draw calls; getDra takes it modulo 12 to pick the sparkle frame.
     */
    private int drawIndex = 0;
    /**
     * Elapsed-realtime stamp of the last offset advance, used to limit advances to one per 30 ms.
     */
    private long lastUpdateTime = 0;

    public NMoveSparkFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public NMoveSparkFrameLayout(Context context) {
        this(context, null);
    }

    public NMoveSparkFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Reads stroke width, color and corner radius from the MoveBallFrameLayout attributes, falling
     * back to 10 px, a fixed yellow and 10 px. It then sets up the stroke paint and loads the
     * sparkle frames.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MoveBallFrameLayout);
        strokeWidth = a.getDimensionPixelSize(R.styleable.MoveBallFrameLayout_ball_stroke_width, 10);
        lineColor = a.getColor(R.styleable.MoveBallFrameLayout_ball_line_color, Color.parseColor("#ffcc00"));
        int corner = a.getDimensionPixelSize(R.styleable.MoveBallFrameLayout_ball_corners_round, 10);
        a.recycle();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(lineColor);
        this.cornerRadius = corner;
        position = new float[2];
        //初始化色环图片
        Resources resources = getResources();
        // Twelve slots hold four images, each repeated three times, so each image stays on screen
        // for three draws in a row before the next one.
        sparkDrawables = new Drawable[12];
        sparkDrawables[0] = resources.getDrawable(R.drawable.adv_sparkling_01);
        sparkDrawables[1] = sparkDrawables[0];
        sparkDrawables[2] = sparkDrawables[0];

        sparkDrawables[3] = resources.getDrawable(R.drawable.adv_sparkling_02);
        sparkDrawables[4] = sparkDrawables[3];
        sparkDrawables[5] = sparkDrawables[3];

        sparkDrawables[6] = resources.getDrawable(R.drawable.adv_sparkling_03);
        sparkDrawables[7] = sparkDrawables[6];
        sparkDrawables[8] = sparkDrawables[6];

        sparkDrawables[9] = resources.getDrawable(R.drawable.adv_sparkling_04);
        sparkDrawables[10] = sparkDrawables[9];
        sparkDrawables[11] = sparkDrawables[9];

        sparkBounds = new Rect(0, 0, 0, 0);
        // Must run after the array is filled, because getDrWH measures sparkDrawables[0].
        sparkRadius = getDrWH();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int padding = getPaddingLeft();
        // Only left and top padding are compared, and the left value is then used on every side of
        // the outline.
        if (padding != getPaddingTop()) {
            throw new IllegalArgumentException("padding must be set , or " +
                    "set paddingLeft == paddingTop == PaddingRight == PaddingBottom ");
        }
        //计算轨迹圆角矩形的位置参数
        int availablePadding = padding - strokeWidth / 2;
        // Insetting by padding minus half the stroke puts the stroke's outer edge on the padding
        // line. With w=400, h=200, padding 20, stroke 10 and corner 10, the bounds are 15..385 by
        // 15..185 and the perimeter is about 1062.
        viewHeight = h;
        pathMeasure = new PathMeasure();
        pathBounds = new RectF(availablePadding, availablePadding, w - availablePadding, h - availablePadding);

        //通过圆角矩形路径的方式，获取连贯的路径
        roundRectPath = new Path();
        roundRectPath.addRoundRect(pathBounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // forceClosed is true so the measured length covers the whole loop.
        pathMeasure.setPath(roundRectPath, true);
        pathLength = (int) pathMeasure.getLength();

        //色环开始绘制的起点偏移
        startOffset = viewHeight - padding*2 - strokeWidth*2;
        // The head starts startOffset along the path, which is 200 - 40 - 20 = 140 in the example.
        headOffset = startOffset;

        //色环包含点的范围
        sparkLength = pathLength;
        //是一个闭合的矩形，即走 sparkLength 回到原点

        //色环开始绘制的offset，结束位置
        headEnd = headOffset + sparkLength;

        //拖尾结束绘制位置, 开始位置
        trailEnd = headOffset;
        // The trail covers [0, startOffset), the part of the loop before the head, so at first the
        // head and trail segments together draw the whole outline.
        trailOffset = 0;

        // Each advance is 1.2% of the perimeter: (int)(1062 * 0.012) = 12 in the example. A
        // perimeter under 84 gives a step of 0, so the offsets never advance.
        stepSize = (int) (sparkLength * 0.012f);

        sparkPath = new Path();
        trailPath = new Path();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super keeps the border above the children. The null check skips frames
        // until onSizeChanged has built the path.
        super.dispatchDraw(canvas);
        if (null != pathBounds) {
            updatePath(pathMeasure);
            updateOffsets();
            drawSpark(canvas);
            resetPaths();
            // Redraws every 16 ms while the offsets move only every 30 ms, so the sparkle image
            // cycles faster than it travels.
            postInvalidateDelayed(16);
        }
    }

    private void updateOffsets() {
        long curTime = SystemClock.elapsedRealtime();
        if(curTime - lastUpdateTime > 30){
            // Once the head passes pathLength + startOffset (1202 in the example), everything
            // resets to the full outline. Between pathLength and that point the head is past the
            // path end, so the trail start moves instead, erasing [0, startOffset), and the
            // sparkle follows the trail.
            if (headOffset >= pathLength + startOffset) {
                headOffset = startOffset;
                headEnd = headOffset + sparkLength;
                trailEnd =  startOffset;
                trailOffset = 0;
                forward = true;
            }

            if (headOffset >= pathLength) {
                trailOffset += stepSize;
                forward = false;
            }
            headOffset += stepSize;

            lastUpdateTime = curTime;
        }
    }

    private void drawSpark(Canvas canvas) {
        canvas.drawPath(sparkPath, strokePaint);
        canvas.drawPath(trailPath, strokePaint);
        int x = (int) position[0];
        int y = (int) position[1];
        // Centers a square of side 2 * sparkRadius on the current point.
        sparkBounds.set(x - sparkRadius, y - sparkRadius, x + sparkRadius, y + sparkRadius);
        currentSpark = getDra();
        currentSpark.setBounds(sparkBounds);
        currentSpark.draw(canvas);
    }

    //截取色环与拖尾路径，并取当前亮点所在位置
    private void updatePath(PathMeasure pathMeasure) {
        // headEnd changes only on reset and can exceed pathLength; getSegment clamps it to the
        // path end. The head segment therefore runs from headOffset to the end and shrinks as the
        // head advances. Segments are appended to the paths, so resetPaths has to clear them after
        // each draw.
        pathMeasure.getSegment(headOffset, headEnd, sparkPath, true);
        pathMeasure.getSegment(trailOffset, trailEnd, trailPath, true);
        if (forward) {
            pathMeasure.getPosTan(headOffset, position, null);
        } else {
            pathMeasure.getPosTan(trailOffset, position, null);
        }
    }

    private void resetPaths() {
        sparkPath.reset();
        trailPath.reset();
        sparkPath.lineTo(0, 0);
        trailPath.lineTo(0, 0);
    }

    private Drawable getDra(){
        return sparkDrawables[(drawIndex++) % 12];
    }

    /**
     * The radius is the smaller of five stroke widths and the left padding, raised to at least two
     * thirds of the first image's width. For example, stroke 10, padding 20 and an image 60 wide
     * give max(min(50, 20), 40) = 40.
     */
    private int getDrWH(){
        int h = strokeWidth * 5, wh = (sparkDrawables[0].getIntrinsicWidth() * 2 / 3), pw = getPaddingLeft();
        return Math.max(Math.min(h, pw), wh);
    }
}
