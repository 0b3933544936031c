package com.dorvevex.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame an own-network ad's views sit in; the ad reports its show once it is on screen.
 */
public class XMContainer extends FrameLayout implements unnamed.AdContainer {

    public XMContainer(Context context) {
        this(context, null);
    }

    public XMContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
