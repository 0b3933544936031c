package com.dorvevex.sdk;

import unnamed.AdInfo2;

/** {@link InterstitialAd} under its obfuscated name, as the interstitial listener hears it. */
public class XX00XX0 extends InterstitialAd {
    public XX00XX0(AdInfo2 info) {
        super(info);
    }
}
