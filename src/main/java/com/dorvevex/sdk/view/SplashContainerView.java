/*
 * Builds the own network's splash layout in code: an image cropped to fill the view, a logo pinned
 * at the bottom start and a white skip label pinned at the top end. Glide loads the images from
 * URLs, and the host sets separate click listeners on the ad image and on the skip label.
 */
package com.dorvevex.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/** The own network's splash view: the ad image filling it, the logo at the bottom and a skip button at the top right. */
public class SplashContainerView extends FrameLayout {
    private final ImageView materialView;
    private final ImageView logoView;
    private final TextView skipView;

    public SplashContainerView(Context context) {
        super(context);
        materialView = new ImageView(context);
        materialView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The ad image is added first so that the logo and skip label, added after it, draw on top
        // of it.
        addView(materialView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        logoView = new ImageView(context);
        addView(logoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        skipView = new TextView(context);
        skipView.setTextColor(Color.WHITE);
        // This background is black at half alpha, which keeps the white text readable over any ad
        // image.
        skipView.setBackgroundColor(0x80000000);
        addView(skipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setSkipText(String text) {
        skipView.setText(text);
    }

    public void setMaterial(String imageUrl) {
        Glide.with(materialView).load(imageUrl).into(materialView);
    }

    public void setLogo(String logoUrl) {
        Glide.with(logoView).load(logoUrl).into(logoView);
    }

    /**
     * Only the ad image gets this listener, so taps on the logo or the skip label are not reported
     * as ad clicks.
     */
    public void setOnAdClickListener(OnClickListener listener) {
        materialView.setOnClickListener(listener);
    }

    public void setOnSkipClickListener(OnClickListener listener) {
        skipView.setOnClickListener(listener);
    }

    public void setSplashBackground(Drawable drawable) {
        setBackground(drawable);
    }
}
