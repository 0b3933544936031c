/*
 * Loads go to StandInLoad.answer with the first ad id, or null when there is none, rather than to
 * Huawei's ad service; success shows one plain ad and a skip label counting down five seconds, and
 * dismiss reports only once, whether from a skip click or from the countdown's end.
 */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

import adstandin.StandInAdView;
import adstandin.StandInLoad;

/**
 * Stand-in for Huawei Ads' splash view: a load answers one plain ad for an ad id (none without),
 * with a skip button that counts down five seconds; skip or the end dismisses it.
 */
public class PPSSplashView extends FrameLayout {
    private AdSlotParam param;
    private AdListener adListener;
    private AdActionListener actionListener;
    private TextView skip;
    private int left = 5;

    public PPSSplashView(Context context) {
        super(context);
    }

    public void setAdSlotParam(AdSlotParam param) {
        this.param = param;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setAdActionListener(AdActionListener listener) {
        this.actionListener = listener;
    }

    public void setAudioFocusType(int type) {
    }

    public void loadAd() {
        final String adId = param == null || param.getAdIds().isEmpty() ? null : param.getAdIds().get(0);
        StandInLoad.answer(adId, new Runnable() {
            @Override
            public void run() {
                adListener.onAdLoaded();
                show(adId);
            }
        }, new Runnable() {
            @Override
            public void run() {
                adListener.onAdFailed(204);
            }
        });
    }

    private void show(String adId) {
        addView(StandInAdView.create(getContext(), "Splash " + adId, new OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onAdClick();
            }
        }), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        skip = new TextView(getContext());
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x99000000);
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addView(skip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        actionListener.onAdShow();
        tick();
    }

    private void tick() {
        if (skip == null) {
            return;
        }
        if (left == 0) {
            dismiss();
            return;
        }
        skip.setText("跳过 " + left--);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, 1000);
    }

    private void dismiss() {
        if (skip != null) {
            skip = null;
            actionListener.onAdDismiss();
        }
    }
}
