package com.xyz.sdk.e.biz.params;

import android.content.Context;

/** Where the device is, as the ad service resolved it: names and region codes. */
public interface ILocationInfoProvider {
    String countryName(Context context);

    String provinceName(Context context);

    String cityName(Context context);

    String positionName(Context context);

    String clientstation(Context context);

    String hispidc(Context context);

    String hiscidc(Context context);
}
