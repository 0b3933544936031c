/*
 * Builds a title bar by inflating layout g2 into itself and keeping references to its child views:
 * left buttons, title, right text and image area, red dot, unread count, divider and background
 * layers. Each constructor runs initView, which wires clicks, shrinks text on narrow screens,
 * applies theme colors and then status-bar padding. One shared click listener routes taps by view
 * id to four optional callbacks, with a navigation fallback for the second left button. Most
 * setters return silently when their view is null, and the background setters paint the inner
 * background view instead of this layout.
 */
package com.drarelin.common.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarelin.nianzhu.R;
import com.drarelin.shell.Main;

import unnamed.ActivityStack;
import unnamed.ScreenUtils;

public class TitleBar extends RelativeLayout {

    private ImageView leftBtn;//标题栏左侧图片按钮
    private TextView rightBtnText;//标题栏右侧文字按钮
    private TextView titleText;//标题栏文字内容

    private ImageView rightImgBtn;//右侧图片按钮
    private LinearLayout rightLayout;//右侧布局
    private TextView rightDotNumber;//右侧未读消息数量
    private ImageView rightDotImg;//右侧红点提示

    private ImageView leftSecondBtn;//左侧第二个图片按钮
    private View dividerView; // 下方分隔线
    private View titleBarBg; // 标题栏背景

    /** 状态栏背景视图 */
    private FrameLayout statusBarBg;

    private RelativeLayout titleContainer;
    private RelativeLayout rightBtnContainer;

    private OnLeftBtnClickListener leftBtnListener;
    private OnLeftSecondBtnClickListener leftSecondBtnListener;
    private OnRightBtnClickListener rightBtnListener;
    private OnRightDotClickListener rightDotListener;
    /**
     * Kept from initView for color lookups, status-bar padding and the back-navigation fallback in
     * the click listener.
     */
    private Context context;

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleBar(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // Passing this as root with attachToRoot true adds the inflated views as children of this
        // layout, so the lookups below search them.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.g2, this, true);

        statusBarBg = rootView.findViewById(R.id.ez);
        statusBarSpace = rootView.findViewById(R.id.v7);
        titleContainer = rootView.findViewById(R.id.n3);
        titleBarBg = rootView.findViewById(R.id.uu);
        leftBtn = rootView.findViewById(R.id.gd);
        // clickListener is a field initializer, which Java runs after super() returns and before
        // this constructor body, so it is already set here.
        leftBtn.setOnClickListener(clickListener);
        leftSecondBtn = rootView.findViewById(R.id.i9);
        leftSecondBtn.setOnClickListener(clickListener);
        titleText = rootView.findViewById(R.id.t1);
        rightLayout = rootView.findViewById(R.id.jq);
        // Right-side taps are taken on rightLayout, not on rightBtnText or rightImgBtn, and
        // reported through the right-button callback.
        rightLayout.setOnClickListener(clickListener);
        rightImgBtn = rootView.findViewById(R.id.ge);
        rightBtnText = rootView.findViewById(R.id.t0);
        rightDotNumber = rootView.findViewById(R.id.sz);

        rightDotImg = rootView.findViewById(R.id.i8);
        rightBtnContainer = rootView.findViewById(R.id.n2);
        rightDotImg.setOnClickListener(clickListener);

        dividerView = rootView.findViewById(R.id.ut);
        // When ScreenUtils reports a width of 480 or less, sizes are set in pixels already scaled
        // by spToPx, so the title becomes 10sp and the right text 9sp in effect.
        if(ScreenUtils.getScreenWidth(this.context)<= 480){
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(10));
            rightBtnText.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(9));
        }

        // Colors are applied before padding; calling applyThemeColors again later overwrites any
        // custom colors set through the setters.
        applyThemeColors();
        applyTitleBarPadding();
    }

    public TextView getmRightBtnTv() {
        return rightBtnText;
    }

    public void setRightTextSize(int size) {
        // TextView.setTextSize(float) uses sp units, unlike the pixel sizes set in initView.
        rightBtnText.setTextSize(size);
    }

    public void setRightLlOrientation(int orientation) {
        // Takes LinearLayout.HORIZONTAL or VERTICAL for the row holding the right-side views.
        rightLayout.setOrientation(orientation);
        rightLayout.invalidate();
    }

    public void setRightImgBtnVisibility(int visibility) {
        rightImgBtn.setVisibility(visibility);
    }

    public void setTitleVisibility(int visibility) {
        titleText.setVisibility(visibility);
    }

    public void setRightBtnTvVisibility(int visibility) {
        rightBtnText.setVisibility(visibility);
    }

    public static void restartMainActivity(Context context) {
        Intent intent = new Intent(context, Main.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing Main forward and finishes the activities
        // above it in the task; the cast below requires context to be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.xyz.sdk.e.core.R.anim.slide_in_left,R.anim.ad);
    }

    public void applyTitleBarPadding() {
        // Pads titleContainer, not this whole layout, for the status bar.
        ScreenUtils.applyStatusBarPadding(context,titleContainer);
    }

    public void applyThemeColors() {
        titleBarBg.setBackgroundColor(ContextCompat.getColor(context, R.color.dl));
        titleText.setTextColor(ContextCompat.getColor(context, R.color.hb));
        rightBtnText.setTextColor(ContextCompat.getColor(context, R.color.ha));
        // 设置下划线颜色
        dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.gm));
    }

    public void setCustomStatusBarColor(int color) {
        if (statusBarBg == null) {
            return;
        }
        // Colors only the separate status-bar layer, leaving the title bar background unchanged.
        statusBarBg.setBackgroundColor(color);
    }

    public void setCustomStatusBarResource(int resId) {
        if (statusBarBg == null) {
            return;
        }
        statusBarBg.setBackgroundResource(resId);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // titleBarBg is null until initView finds it, so calls made before that reach
        // RelativeLayout itself; afterwards the resource goes to the inner background view and
        // this layout's own background is left as it was.
        if (titleBarBg == null) {
            super.setBackgroundResource(resid);
            return;
        }
        titleBarBg.setBackgroundResource(resid);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Same redirection as setBackgroundResource, for a color value.
        if (titleBarBg == null) {
            super.setBackgroundColor(color);
            return;
        }
        titleBarBg.setBackgroundColor(color);
    }

    /**
     * 获取标题栏背景视图（实际显示背景色的视图）
     */
    public View getTitleBarBackgroundView() {
        return titleBarBg;
    }

    /**
     * 获取状态栏背景视图（实际显示背景色的视图）
     */
    public View getStatusBarBackgroundView() {
        return statusBarBg;
    }

    public void setLeftImgBtnImg(int resid) {
        if (leftBtn == null) {
            return;
        }
        leftBtn.setImageResource(resid);
    }

    public void setRightDotImg(int resid) {
        if (rightDotImg == null) {
            return;
        }
        rightDotImg.setImageResource(resid);
    }

    public void setTitleTextSize(float size) {
        if (titleText == null) {
            return;
        }
        titleText.setTextSize(size);
    }

    public void setTitelText(String text) {
        if (titleText == null) {
            return;
        }
        titleText.setText(text);
    }

    public void setTitelTextColor(int color) {
        if (titleText == null) {
            return;
        }
        // Takes a color value, whereas setContentTitleTextColor takes a color resource id.
        titleText.setTextColor(color);
    }

    /**
     * 设置内容标题文字色(主要for某些页面,单独配色)
     */
    public void setContentTitleTextColor(int colorId) {
        if (titleText == null) {
            return;
        }
        // colorId must be a color resource id; it is resolved here before being applied.
        titleText.setTextColor(getResources().getColor(colorId));
    }

    public View getTitleText() {
        return titleText;
    }

    public View getRightDotImg() {
        return rightDotImg;
    }

    public View getRightDotNumber() {
        return rightDotNumber;
    }

    /**
     * 右侧图片资源按钮
     */
    public void setRightImgBtn(int resid) {
        if (rightImgBtn == null) {
            return;
        }
        rightImgBtn.setImageResource(resid);
    }

    /**
     * 右侧文字显示
     */
    public void setRightBtnText(String text) {
        if (rightBtnText == null) {
            return;
        }
        rightBtnText.setText(text);
    }

    /**
     * 右侧自定义字体颜色
     */
    public void setRightBtnTextColor(int color) {
        if (rightBtnText == null) {
            return;
        }
        rightBtnText.setTextColor(color);
    }

    /**
     * 设置标题栏右侧文字按钮颜色
     */
    public void setRightTextColor(int colorId) {
        if (rightBtnText == null) {
            return;
        }
        // Unlike setRightBtnTextColor, which takes a color value, this resolves a color resource
        // id.
        rightBtnText.setTextColor(getResources().getColor(colorId));
    }

    /**
     * 右侧文字背景
     */
    public void setRightBtnBackgroundResource(int resid) {
        if (rightBtnText == null) {
            return;
        }
        rightBtnText.setBackgroundResource(resid);
    }

    /**
     * 显示或隐藏左侧第一按钮
     */
    public void setLeftBtnVisible(boolean visible) {
        if (leftBtn == null) {
            return;
        }
        if (visible) {
            leftBtn.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden button frees its space in the layout.
            leftBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 显示或隐藏左侧第二按钮
     */
    public void setLeftSecondBtnVisible(boolean visible) {
        if (leftSecondBtn == null) {
            return;
        }
        if (visible) {
            leftSecondBtn.setVisibility(View.VISIBLE);
        } else {
            leftSecondBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 左侧第二按钮图片资源
     */
    public void setLeftSecondBtnImg(int resid) {
        if (leftSecondBtn == null) {
            return;
        }
        leftSecondBtn.setImageResource(resid);
    }

    public void setLeftBtnOnClickListener(OnLeftBtnClickListener listener) {
        this.leftBtnListener = listener;
    }

    public void setLeftSecondBtnOnClickListener(OnLeftSecondBtnClickListener listener) {
        // Listeners are only stored here; passing null clears one, and for the second left button
        // that brings back the navigation fallback.
        this.leftSecondBtnListener = listener;
    }

    public void setRightBtnOnClickListener(OnRightBtnClickListener listener) {
        this.rightBtnListener = listener;
    }

    public void setRightDotOnClickListener(OnRightDotClickListener listener) {
        this.rightDotListener = listener;
    }

    private int spToPx(float sp){
        float fontScale = this.getContext().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example 10sp at
        // scaledDensity 2.75 gives 27.5 + 0.5 = 28 px.
        int px = (int)(sp * fontScale + 0.5f);
        return px;
    }
    /**
     * 左侧第一个按钮点击事件
     */
    public interface OnLeftBtnClickListener {
        /**
         * Called when leftBtn is tapped; with no listener set the tap does nothing.
         */
        public void onClick2();
    }

    /**
     * 左侧第二个按钮点击事件
     */
    public interface OnLeftSecondBtnClickListener {
        public void onClick3();
    }

    /**
     * 右侧按钮点击事件
     */
    public interface OnRightBtnClickListener {
        /**
         * Called for taps anywhere on rightLayout.
         */
        public void onClick5();
    }

    /**
     * 右侧红点点击事件
     */
    public interface OnRightDotClickListener {
        public void onClick4();
    }

    private View statusBarSpace;


    /**
     * 按钮点击事件统一管理
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the four views given this listener in initView reach here, so these cases cover
            // every source.
            switch (v.getId()) {
                case R.id.i9://左侧第二个按钮
                    if (leftSecondBtnListener != null) {
                        leftSecondBtnListener.onClick3();
                    } else {
                        // 返回首页
                        if (ActivityStack.isShowing(Main.class.getCanonicalName())) {
                            restartMainActivity(context);
                        } else if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }

                    }
                    break;
                case R.id.gd:// 左侧按钮
                    if (leftBtnListener != null) {
                        leftBtnListener.onClick2();
                    }
                    break;
                case R.id.i8:// 右侧红点
                    if (rightDotListener != null) {
                        rightDotListener.onClick4();
                    }
                    break;
                case R.id.jq:// 右侧按钮
                    if (rightBtnListener != null) {
                        rightBtnListener.onClick5();
                    }
                    break;
            }
        }
    };

}
