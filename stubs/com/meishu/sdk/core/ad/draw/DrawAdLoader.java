package com.meishu.sdk.core.ad.draw;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** Stand-in for Meishu's draw-video loader: a load answers one ad for a position id. */
public class DrawAdLoader {
    private final String posId;
    private final DrawAdListener listener;

    public DrawAdLoader(Activity activity, String posId, DrawAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdError();
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
