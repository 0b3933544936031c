package com.tordavex.sdk.util;

import android.os.Handler;
import android.os.Looper;

import com.tordavex.sdk.server.TinkerServerClient;

/** Checks for a patch now and then again every interval, on its looper. */
public class FetchScheduler extends Handler {
    public FetchScheduler(Looper looper) {
        super(looper);
    }

    public void schedule(final long intervalMs) {
        removeCallbacksAndMessages(null);
        post(new Runnable() {
            @Override
            public void run() {
                TinkerServerClient.getInstance().fetchPatchUpdate(false);
                postDelayed(this, intervalMs);
            }
        });
    }
}
