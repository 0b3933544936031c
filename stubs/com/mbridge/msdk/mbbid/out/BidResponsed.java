package com.mbridge.msdk.mbbid.out;

/** Stand-in for Mintegral's bid answer: the token the ad then loads by. */
public class BidResponsed {
    private final String bidToken;

    BidResponsed(String bidToken) {
        this.bidToken = bidToken;
    }

    public String getBidToken() {
        return bidToken;
    }
}
