package com.dorvevex.sdk;

import java.util.List;

/** An own-network native ad as the mediation reads it. */
public interface NativeAd {
    List<AdImage> getImageList();
}
