package com.xyz.sdk.e;

import android.content.Context;
import android.util.AttributeSet;

import com.xyz.sdk.e.display.MediaView;

/** The media container the host places; an ad network's adapter puts its media view into it. */
public class FJMediaView extends MediaView {
    public FJMediaView(Context context) {
        super(context);
    }

    public FJMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
