package com.mbridge.msdk.out;

/** Stand-in for Mintegral's ad content: one plain image ad (no image file, no video). */
public class Campaign {
    Campaign() {
    }

    public String getImageUrl() {
        return null;
    }

    public int getVideoLength() {
        return 0;
    }
}
