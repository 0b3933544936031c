/*
 * Adds a guide overlay on HighlightMaskView: after the parent draws its dimmed mask, bitmaps from
 * a GuideResBean are drawn over it. A tap that both starts and ends inside the
 * left/top/right/bottom box fires the close listener. Every touch is still handed to the parent,
 * which runs its own highlight-area handling and decides the return value.
 */
package com.drarelin.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarelin.common.bean.GuideBitmapRes;
import com.drarelin.common.bean.GuideResBean;

import java.util.List;

public class GuideView extends HighlightMaskView {

    private GuideResBean guideRes;
    private Context context;
    private Paint paint;
    private boolean pressed = false;
    /**
     * Edges of the close hit box in this view's coordinates. They start at 0, and nothing in this
     * class assigns them.
     */
    protected float left;
    protected float top;
    protected float right;
    protected float bottom;
    private OnCloseClickListener closeListener;

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    public GuideView(@NonNull Context context) {
        this(context,null);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaint(){
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMask(canvas);
    }

    /**
     * Bitmaps are drawn in list order, so later entries cover earlier ones, and the button bitmap
     * goes last to sit on top. With no resource bean, only the parent's mask shows.
     */
    private void drawMask(Canvas canvas){
        if(guideRes == null){
            return;
        }
        List<GuideBitmapRes> resList = guideRes.getBitmapResList();
        if(resList != null && resList.size() > 0){
            for (GuideBitmapRes res : resList){
                canvas.drawBitmap(res.getBitmap(),res.getLeft(), res.getTop(), paint);
            }
        }
        GuideBitmapRes btnRes = guideRes.getBtnBitmapRes();
        if(btnRes != null){
            canvas.drawBitmap(btnRes.getBitmap(), btnRes.getLeft(), btnRes.getTop(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float currentX = event.getX();
        float currentY = event.getY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Recording whether the press began inside means a touch that only enters the box
                // by release time does not close.
                if(currentX >= left && currentX <= right && currentY >= top && currentY <= bottom){
                    pressed = true;
                }else{
                    pressed =  false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if(pressed){
                    if(currentX >= left && currentX <= right && currentY >= top && currentY <= bottom){
                        if(closeListener != null){
                            closeListener.onClose();
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Invalidates so the new bitmaps draw on the next frame. Null clears them.
     */
    public void setGuideRes(GuideResBean guideRes){
        this.guideRes = guideRes;
        invalidate();
    }

    public interface OnCloseClickListener{
        void onClose();
    }

    public void setOnCloseClickListener(OnCloseClickListener listener){
        this.closeListener = listener;
    }
}
