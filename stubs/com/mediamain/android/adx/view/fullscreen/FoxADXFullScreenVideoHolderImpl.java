package com.mediamain.android.adx.view.fullscreen;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Tuia/Fox's full-screen video holder: a load answers one ad for a position id above 0. */
public class FoxADXFullScreenVideoHolderImpl implements FoxADXFullScreenVideoHolder {
    private boolean cached;

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void loadAd(final long posId, String userId, final LoadAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId > 0) {
                    listener.onAdLoaded(posId);
                } else {
                    listener.onError("no ad for position " + posId);
                }
            }
        });
    }
}
