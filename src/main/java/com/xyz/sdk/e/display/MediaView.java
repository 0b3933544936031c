package com.xyz.sdk.e.display;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container an ad's image or video is shown in. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
