package com.bykv.vk.openvk;

/** Stand-in for Pangle's location as the host gives it. */
public interface LocationProvider {
    double getLatitude();

    double getLongitude();
}
