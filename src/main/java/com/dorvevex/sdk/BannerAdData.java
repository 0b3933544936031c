package com.dorvevex.sdk;

import android.view.View;

import com.dorvevex.sdk.listener.AdViewListener;

/**
 * An own-network ad that builds its own view: createView() makes the view, setAdListener(listener)
 * sets who hears it.
 */
public interface BannerAdData {
    View createView();

    void setAdListener(AdViewListener listener);
}
