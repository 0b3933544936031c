package com.bykv.vk.openvk;

/** Stand-in for the Pangle (CSJ) SDK entry: hands out the ad manager. */
public class TTVfSdk {
    private static final TTVfManager MANAGER = new TTVfManager();

    public static TTVfManager getVfManager() {
        return MANAGER;
    }
}
