package com.huawei.openalliance.ad.inter.listeners;

/** Stand-in for Huawei Ads' splash and banner action listener. */
public interface AdActionListener {
    void onAdClick();

    void onAdDismiss();

    void onAdShow();

    void onAdFailed(int errorCode);
}
