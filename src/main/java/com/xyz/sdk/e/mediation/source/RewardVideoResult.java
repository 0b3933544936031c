package com.xyz.sdk.e.mediation.source;

/** How a reward video ended: 2 watched (reward due), 1 skipped. */
public class RewardVideoResult {
    public final int code;

    public RewardVideoResult(int code) {
        this.code = code;
    }
}
