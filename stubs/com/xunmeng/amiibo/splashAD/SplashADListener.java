package com.xunmeng.amiibo.splashAD;

/** Stand-in for Pinduoduo ads' splash listener. */
public interface SplashADListener {
    void onRequestSuccess(String s);

    void onRequestFail(String s);

    void onAdShow(String s);

    void onAdClick(String s);

    void onAdDismiss(String s);
}
