package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

import adstandin.StandInAdView;
import adstandin.StandInLoad;

/**
 * Stand-in for Huawei Ads' banner view: a load fills it with one plain ad for its ad id (none
 * without); its first attach to a window is the show, a tap on the ad the click.
 */
public class PPSBannerView extends FrameLayout {
    private String adId;
    private AdListener adListener;
    private AdActionListener actionListener;
    private boolean shown;

    public PPSBannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setAdActionListener(AdActionListener listener) {
        this.actionListener = listener;
    }

    public void loadAd() {
        StandInLoad.answer(adId, new Runnable() {
            @Override
            public void run() {
                addView(StandInAdView.create(getContext(), "Banner " + adId, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onAdClick();
                    }
                }));
                adListener.onAdLoaded();
            }
        }, new Runnable() {
            @Override
            public void run() {
                adListener.onAdFailed(204);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown && getChildCount() > 0) {
            shown = true;
            actionListener.onAdShow();
        }
    }
}
