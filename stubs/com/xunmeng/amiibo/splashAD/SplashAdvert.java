/*
 * On success it reports the request, adds a clickable ad view to the container, then reports the
 * show; otherwise it reports the failure.
 */
package com.xunmeng.amiibo.splashAD;

import android.view.View;
import android.view.ViewGroup;

import com.xunmeng.amiibo.AdvertParam;

import adstandin.StandInAdView;
import adstandin.StandInLoad;

/** Stand-in for Pinduoduo ads' splash: fetches one plain ad for a position id and shows it. */
public class SplashAdvert {
    private final AdvertParam param;
    private final SplashADListener listener;

    public SplashAdvert(AdvertParam param, SplashADListener listener) {
        this.param = param;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        final String posId = param.posId;
        StandInLoad.answer(posId, new Runnable() {
            @Override
            public void run() {
                listener.onRequestSuccess(posId);
                container.addView(StandInAdView.create(container.getContext(), "Splash " + posId, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick(posId);
                    }
                }));
                listener.onAdShow(posId);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onRequestFail("no ad for position " + posId);
            }
        });
    }
}
