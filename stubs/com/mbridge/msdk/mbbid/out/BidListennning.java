package com.mbridge.msdk.mbbid.out;

/** Stand-in for Mintegral's bid listener. */
public interface BidListennning {
    default void onFailed(String message) {
    }

    default void onSuccessed(BidResponsed response) {
    }
}
