package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import adstandin.StandInAdView;

/**
 * Stand-in for GDT's banner view: a load fills it with one plain ad for the position id (none for
 * an empty id); its first attach to a window is the exposure, a click on it the ad click.
 */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean exposed;
    private int refresh;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /** Seconds between refreshes; 0 for none (the stand-in never refreshes). */
    public void setRefresh(int seconds) {
        this.refresh = seconds;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError("no ad for an empty position id"));
                    return;
                }
                removeAllViews();
                addView(StandInAdView.create(getContext(), "GDT banner " + posId, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                }));
                listener.onADReceive();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && getChildCount() > 0) {
            exposed = true;
            listener.onADExposure();
        }
    }
}
