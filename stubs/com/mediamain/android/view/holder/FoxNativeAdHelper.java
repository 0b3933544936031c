/*
 * Each call hands out a new full-screen holder.
 */
package com.mediamain.android.view.holder;

import com.mediamain.android.adx.view.fullscreen.FoxADXFullScreenVideoHolder;
import com.mediamain.android.adx.view.fullscreen.FoxADXFullScreenVideoHolderImpl;

/** Stand-in for Tuia/Fox's ad helper. */
public final class FoxNativeAdHelper {
    private FoxNativeAdHelper() {
    }

    public static FoxADXFullScreenVideoHolder getADXFullScreenHolder() {
        return new FoxADXFullScreenVideoHolderImpl();
    }
}
