package com.bykv.vk.openvk;

import android.content.Context;

/** Stand-in for Pangle's ad manager: creates the ad loader. */
public class TTVfManager {
    public TTVfNative createVfNative(Context context) {
        return new TTVfNative(context);
    }
}
