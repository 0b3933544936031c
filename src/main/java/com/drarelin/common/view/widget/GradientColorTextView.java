/*
 * Paints this TextView's text with a horizontal gradient of start colour, centre colour, start
 * colour across the measured width.
 */
package com.drarelin.common.view.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 渐变色TextView
 */
public class GradientColorTextView extends TextView {

    private int startColor;
    private int centerColor;

    private int viewWidth = 0;

    private LinearGradient gradient;

    public GradientColorTextView(Context context) {
        super(context);
        init();
    }

    public GradientColorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GradientColorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    /**
     * Only stores the colours; they reach the paint at the next onMeasure, so set them before
     * layout or request one afterwards. Colours never set stay 0, fully transparent.
     */
    public void setGradientColors(int startColor, int centerColor){
        this.startColor = startColor;
        this.centerColor = centerColor;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        //七个参数，前四个决定渐变的方向，第一个为渐变起始点的x坐标,第二个为起始y坐标,第三个是结束点的x坐标,第四个是结束点的y坐标,这里是水平渐变,
        //第五个是渐变的颜色(可以设置大于两个),第六个是各颜色的位置,第七个表示平铺的方式(CLAMP:重复边缘的颜色)
        gradient = new LinearGradient(
                0, 0, viewWidth,0, new int[]{startColor,centerColor,startColor}, null, Shader.TileMode.CLAMP);
        // The shader replaces the text colour. With null positions the three colours are spaced
        // evenly, e.g. width 200 puts the start colour at x 0 and 200 and the centre colour at x
        // 100.
        getPaint().setShader(gradient);
    }
}
