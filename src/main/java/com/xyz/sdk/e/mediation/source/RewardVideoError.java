package com.xyz.sdk.e.mediation.source;

/** Why a reward video could not play: the network's code and message. */
public class RewardVideoError {
    public final int code;
    public final String message;

    public RewardVideoError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
