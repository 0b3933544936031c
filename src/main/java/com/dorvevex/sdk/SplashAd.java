package com.dorvevex.sdk;

import android.view.View;

import unnamed.DownloadButtonListener;

/** An own-network splash ad: its view with a skip countdown, and the events it tells the host. */
public interface SplashAd {
    View getView();

    void setListener(SplashAdListener listener);

    void setActionListener(DownloadButtonListener listener);

    String getTitle();

    /** What the splash tells the host. */
    interface SplashAdListener {
        void onAdShow(View view);

        void onAdClick(View view);

        void onAdDismiss();

        void onAdSkip();
    }
}
