package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import adstandin.StandInAdView;

/**
 * Stand-in for GDT's full-screen interstitial: a load answers one plain ad for the position id
 * (none for an empty id), and show opens it as a dialog over the activity (title on a placeholder;
 * a click on it is the ad click, closing it the close).
 */
public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private VideoOption videoOption;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        this.videoOption = option;
    }

    public void loadFullScreenAD() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError("no ad for an empty position id"));
                    return;
                }
                loaded = true;
                listener.onADReceive();
                listener.onRenderSuccess();
            }
        });
    }

    public boolean isValid() {
        return loaded;
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }

    public void show(Activity activity) {
        Dialog dialog = StandInAdView.showDialog(activity, "GDT interstitial " + posId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        dialog.setOnDismissListener(d -> listener.onADClosed());
        listener.onADOpened();
        listener.onADExposure();
    }
}
