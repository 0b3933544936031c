/*
 * A home menu entry that inflates a layout of icon, name and badge and fills them from XML
 * attributes when these are given. Code can change the icon afterwards, by resource or by URL, and
 * can change the name.
 */
package com.drarelin.business.main.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drarelin.lib.common.image.ImageLoader;
import com.drarelin.nianzhu.R;


/**
 * 实现首页菜单的样式
 * ， 支持图标，名称，红点
 */
public class HomeMenuItem extends FrameLayout {
    private TextView nameText;
    private ImageView iconImage;
    private ImageView badgeImage;


    public HomeMenuItem(Context context) {
        super(context);
        init(context, null);
    }

    public HomeMenuItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HomeMenuItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.d8, this);


        TypedArray typedArray;
        nameText = findViewById(R.id.rm);
        iconImage = findViewById(com.xyz.sdk.e.core.R.id.img_icon);
        badgeImage = findViewById(R.id.pj);

        String name;
        int iconRes;
        int tagRes;
        boolean hasTag;
        // When the view is built from code with no attributes, nothing is set here, and the icon,
        // name and badge keep what the inflated layout defines.
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.Menu_Item);
            // Styleable indexes 0 to 3 give the name, icon, badge image and badge visibility;
            // missing icon or badge ids fall back to the default drawables, and the badge stays
            // gone unless the flag is true.
            name = typedArray.getString(0);
            iconRes = typedArray.getResourceId(1, R.drawable.j_);
            tagRes = typedArray.getResourceId(2, R.drawable.in);
            hasTag = typedArray.getBoolean(3, false);

            iconImage.setImageResource(iconRes);
            nameText.setText(name);
            badgeImage.setImageResource(tagRes);
            badgeImage.setVisibility(hasTag ? View.VISIBLE : View.GONE);
            // Recycled once all values are read, since a TypedArray must not be used after
            // recycling.
            typedArray.recycle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only delegates, so children receive touches exactly as in a plain FrameLayout.
        return super.onInterceptTouchEvent(ev);
    }

    public void setIconRes(int resId) {
        iconImage.setImageResource(resId);
    }

    public void setIconUrl(String iconUrl) {
        // Loads through ImageLoader into the same icon view that setIconRes uses.
        ImageLoader.load(getContext(), iconImage, iconUrl);
    }

    public void setItemName(String name) {
        // Null becomes an empty string, so the label is cleared instead.
        name = name == null ? "" : name;
        nameText.setText(name);
    }
}
