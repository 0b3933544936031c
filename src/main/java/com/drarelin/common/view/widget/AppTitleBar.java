/*
 * Builds a title bar from an inflated layout with a status-bar strip, a left image button, a title
 * and a right slot holding either an image or a text button. Every constructor runs initView,
 * which finds the child views, applies XML attributes and routes both button taps through onClick
 * to the two listener interfaces. The setters then adjust those same child views. Their null
 * guards only matter before initView has assigned the fields.
 */
package com.drarelin.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;

import com.drarelin.nianzhu.R;

import unnamed.ScreenUtils;

/**
 * 自定义标题栏
 */

public class AppTitleBar extends FrameLayout implements View.OnClickListener {

    private Context context;

    private TextView titleText;
    private TextView rightBtnText;
    private ImageView leftImgBtn;
    private ImageView rightImgBtn;
    private View divider;
    private LinearLayout rightBtnContainer;
    private VirtualStatusBar statusBar;

    private RelativeLayout titleBarLayout;

    private OnLeftBtnClickListener leftBtnListener;
    private OnRightBtnClickListener rightBtnListener;

    public AppTitleBar(Context context) {
        this(context, null);
    }

    public AppTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Inflating with attachToRoot true adds the layout under this frame, so the lookups below
     * search its new children. The right listener goes on the container, not on the image or text
     * inside it.
     */
    public void initView(Context context, AttributeSet attrs){
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.g0, this, true);

        statusBar = view.findViewById(R.id.v_);
        titleBarLayout = view.findViewById(R.id.n4);
        leftImgBtn = view.findViewById(R.id.h1);
        rightImgBtn = view.findViewById(R.id.h2);
        rightBtnContainer = view.findViewById(R.id.j0);
        titleText = view.findViewById(R.id.sy);
        rightBtnText = view.findViewById(R.id.t2);
        divider = view.findViewById(R.id.uv);

        leftImgBtn.setOnClickListener(this);
        rightBtnContainer.setOnClickListener(this);

        // When ScreenUtils reports a width of 480 or less, the title and right text shrink to 10
        // and 9 scaled pixels. Nothing read from XML below changes text size, so this holds until
        // a setter is called.
        if(ScreenUtils.getScreenWidth(this.context) <= 480){
            titleText.setTextSize(10f);
            rightBtnText.setTextSize(9f);
        }

        showStatusBar();

        // Styleable values are read by raw index 0 to 6, so these indexes must match the attribute
        // order of R.styleable.AppTitleBar. Reordering that declaration silently swaps which value
        // lands where.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppTitleBar);

        //状态栏颜色
        int statusBarColor = typedArray.getResourceId(3, com.xyz.sdk.e.core.R.color.commontitle_statusbar_color);
        // Background and status bar colour are read with getResourceId, so only a colour resource
        // reference is honoured. A literal colour in XML falls back to the default resource, while
        // the title colour below uses getColor and accepts either.
        int backgroundColor = typedArray.getResourceId(6, com.xyz.sdk.e.core.R.color.commontitle_statusbar_color);
        //标题字体颜色
        int titleTextColor = typedArray.getColor(4, getResources().getColor(R.color.hb));
        //左按钮图片
        int leftImgBtnImg = typedArray.getResourceId(0, R.drawable.ic);
        //右按钮图片
        int rightImgBtnImg = typedArray.getResourceId(1, -1);
        //标题字
        String titleTextString = typedArray.getString(5);
        //右按钮字
        String rightTextBtnString = typedArray.getString(2);

        typedArray.recycle();

        titleBarLayout.setBackgroundResource(backgroundColor);
        statusBar.setBarResource(statusBarColor);
        leftImgBtn.setImageResource(leftImgBtnImg);
        // -1 is the sentinel for no right image, which leaves the layout's own visibility for that
        // slot.
        if(rightImgBtnImg != -1){
            rightImgBtn.setImageResource(rightImgBtnImg);
            rightImgBtn.setVisibility(View.VISIBLE);
            rightBtnText.setVisibility(View.GONE);
        }

        // This check comes after the image, so the text wins when XML gives both: the text ends
        // VISIBLE and the image GONE.
        if(!TextUtils.isEmpty(rightTextBtnString)){
            rightBtnText.setText(rightTextBtnString);
            rightBtnText.setVisibility(View.VISIBLE);
            rightImgBtn.setVisibility(View.GONE);
        }
        titleText.setTextColor(titleTextColor);
        titleText.setText(titleTextString);
    }

    /**
     * Dispatches on view id, so only the two views registered in initView reach a branch. A
     * listener left unset turns that tap into a no-op.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.h1:
                if(leftBtnListener != null){
                    leftBtnListener.onClick();
                }
                break;
            case R.id.j0:
                if(rightBtnListener != null){
                    rightBtnListener.onRightBtnClick();
                }
                break;
        }
    }

    /**
     * 设置右边文字大小
     * @param dimenPx
     */
    public void setRightTextSize(@Dimension int dimenPx){
        // TextView.setTextSize reads the int as scaled pixels, e.g. 14 means 14sp, not 14 raw
        // pixels.
        rightBtnText.setTextSize(dimenPx);
    }

    /**
     * 设置右边图片按钮是否显示
     * @param visibility 可见性
     */
    public void setRightImgBtnVisibility(int visibility){
        rightImgBtn.setVisibility(visibility);
    }

    /**
     * 设置标题是否显示
     * @param visibility 可见性
     */
    public void setTitleVisibility(int visibility){
        titleText.setVisibility(visibility);
    }

    /**
     * 设置右边文字按钮是否显示
     * @param visibility 可见性
     */
    public void setRightBtnTvVisibility(int visibility){
        rightBtnText.setVisibility(visibility);
    }

    /**
     * 显示状态栏
     */
    public void showStatusBar(){
        statusBar.setVisibility(VISIBLE);
    }

    /**
     * 自定义状态栏颜色
     * @param color
     */
    public void setCustomStatusBarColor(int color){
        statusBar.setBarColor(color);
    }

    /**
     * 自定义状态栏颜色resource
     * @param color
     */
    public void setCustomStatusBarResource(@ColorRes int color){
        statusBar.setBarResource(color);
    }

    /**
     * 设置标题背景
     * @param backgroundResource
     */
    @Override
    public void setBackgroundResource(@DrawableRes int backgroundResource){
        // Backgrounds set from outside colour the inner bar layout rather than this frame. Only
        // while that layout is still null, before initView has found it, does the frame itself
        // take the background.
        if(titleBarLayout == null){
            super.setBackgroundResource(backgroundResource);
            return;
        }
        titleBarLayout.setBackgroundResource(backgroundResource);
    }

    /**
     * 设置标题背景
     * @param backgroundColor
     */
    @Override
    public void setBackgroundColor(@ColorInt int backgroundColor){
        // Same routing as setBackgroundResource, but for a packed ARGB colour.
        if(titleBarLayout == null){
            super.setBackgroundColor(backgroundColor);
            return;
        }
        titleBarLayout.setBackgroundColor(backgroundColor);
    }

    /**
     * 设置左边按钮图片
     * @param resId
     */
    public void setLeftImgBtnImg(@DrawableRes int resId){
        if(leftImgBtn == null){
            return;
        }
        leftImgBtn.setImageResource(resId);
    }

    /**
     * 设置标题文字大小
     * @param dimenPx
     */
    public void setTitleTextSize(@Dimension float dimenPx){
        if(titleText == null){
            return;
        }
        titleText.setTextSize(dimenPx);
    }

    /**
     * 设置标题文字
     * @param text
     */
    public void setTitelText(String text){
        if(titleText == null){
            return;
        }
        titleText.setText(text);
    }

    /**
     * 设置标题文字颜色
     * @param color
     */
    public void setTitelTextColor(@ColorInt int color){
        if(titleText == null){
            return;
        }
        titleText.setTextColor(color);
    }

    /**
     * 设置标题文字颜色
     * @param color
     */
    public void setContentTitleTextColor(@ColorRes int color){
        // Takes a colour resource id and resolves it, unlike setTitelTextColor, which takes a
        // packed ARGB value. Passing one kind to the other gives the wrong colour.
        if(titleText == null){
            return;
        }
        titleText.setTextColor(getResources().getColor(color));
    }

    /**
     * @return TextView
     */
    public View getTitleText(){
        // Declared as View although it returns the title TextView, so callers must cast to use
        // text methods.
        return titleText;
    }

    /**
     * 设置右边图片按钮图片
     * @param resId
     */
    public void setRightImgBtn(@DrawableRes int resId){
        if(rightImgBtn == null){
            return;
        }
        rightImgBtn.setImageResource(resId);
    }

    /**
     * 设置右边文字按钮的文字
     * @param text
     */
    public void setRightBtnText(String text){
        if(rightBtnText == null){
            return;
        }
        rightBtnText.setText(text);
    }

    /**
     * 设置右边文字按钮的文字颜色
     * @param color
     */
    public void setRightBtnTextColor(@ColorInt int color){
        if(rightBtnText == null){
            return;
        }
        rightBtnText.setTextColor(color);
    }


    /**
     * 设置右边文字按钮的文字颜色
     */
    public void setRightTextColor(@ColorRes int color){
        if(rightBtnText == null){
            return;
        }
        rightBtnText.setTextColor(getResources().getColor(color));
    }

    /**
     * 设置右边按钮背景
     * @param resourceId
     */
    public void setRightBtnBackgroundResource(@DrawableRes int resourceId){
        // Only the text button's background changes; the right image and the container keep
        // theirs.
        if(rightBtnText == null){
            return;
        }
        rightBtnText.setBackgroundResource(resourceId);
    }

    /**
     * Each listener setter keeps a single listener and replaces any earlier one. Null makes that
     * tap do nothing.
     */
    public void setLeftBtnOnClickListener(OnLeftBtnClickListener listener){
        this.leftBtnListener = listener;
    }

    public void setRightBtnOnClickListener(OnRightBtnClickListener listener){
        this.rightBtnListener = listener;
    }

    public interface OnRightBtnClickListener{
        void onRightBtnClick();
    }

    public interface OnLeftBtnClickListener{
        void onClick();
    }

}
