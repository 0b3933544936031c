package com.bykv.vk.openvk;

import java.util.Collections;
import java.util.Map;

/** Part of the Pangle stand-ins: what every loaded ad answers (a landing-page ad, its eCPM as "price"). */
public class BiddingAd {
    /** 3: opens a landing page (4 would be an app download). */
    public int getInteractionType() {
        return 3;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return Collections.<String, Object>singletonMap("price", 100);
    }

    public void win(Double price) {
    }

    public void loss(Double price, String reason, String winBidder) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
