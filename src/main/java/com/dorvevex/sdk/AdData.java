package com.dorvevex.sdk;

import android.view.View;

/**
 * An own-network ad whose views report shows and clicks.
 */
public interface AdData {

    interface InteractionListener {
        void onAdClicked(View view, AdData ad);

        void onAdShow(AdData ad);
    }
}
