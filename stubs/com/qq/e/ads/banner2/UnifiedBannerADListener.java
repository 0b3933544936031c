/*
 * UnifiedBannerView here never calls onADClosed or onADLeftApplication.
 */
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

/** Stand-in for GDT's banner listener. */
public interface UnifiedBannerADListener {
    void onADReceive();

    void onNoAD(AdError error);

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onADLeftApplication();
}
