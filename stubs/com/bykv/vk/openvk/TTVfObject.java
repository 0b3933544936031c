package com.bykv.vk.openvk;

import android.view.View;

/** Stand-in for Pangle's feed ad: a native ad (large image, no video view of its own). */
public class TTVfObject extends TTNtObject {
    TTVfObject(String codeId) {
        super(codeId);
    }

    public View getAdView() {
        return null;
    }
}
