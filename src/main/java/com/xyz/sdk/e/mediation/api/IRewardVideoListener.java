package com.xyz.sdk.e.mediation.api;

import com.xyz.sdk.e.mediation.source.RewardVideoError;
import com.xyz.sdk.e.mediation.source.RewardVideoResult;

/** The host's listener of a shown reward video: click, the video's end, the result on close, errors. */
public interface IRewardVideoListener {
    void onAdClick();

    void onVideoComplete();

    void onComplete(RewardVideoResult result);

    void onError(RewardVideoError error);
}
