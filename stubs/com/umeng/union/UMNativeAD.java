package com.umeng.union;

/** Stand-in for Umeng union's feed ad: the plain ad the stand-in answers (title and slot). */
public class UMNativeAD {
    private final String slotId;

    UMNativeAD(String slotId) {
        this.slotId = slotId;
    }

    public String getTitle() {
        return "Umeng feed " + slotId;
    }
}
