package com.xyz.sdk.e.mediation.source;

import unnamed.CachedAdMaterial;
import unnamed.NativeAdInteractionListener;

/** Base of the reward-video materials of the networks: keeps the network's ad object. */
public abstract class BaseRewardVideoMaterial extends CachedAdMaterial implements IRewardVideoMaterial {
    public final Object adapter;

    public BaseRewardVideoMaterial(Object adapter) {
        this.adapter = adapter;
    }

    @Override
    public String getECPMLevel() {
        return "";
    }

    /** The listener a material shown without a host listener gets: the events are only reported. */
    public static class DefaultInteractionListener implements NativeAdInteractionListener {
        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdClose() {
        }
    }
}
