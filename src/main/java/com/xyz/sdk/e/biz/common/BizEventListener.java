package com.xyz.sdk.e.biz.common;

import android.content.Context;

/** Told of the SDK's business events: its start, and when VTA or location info arrives. */
public interface BizEventListener {
    void onInit(Context context);

    void onVTAInfoAvailable(Context context);

    void onLocationInfoAvailable(Context context);
}
