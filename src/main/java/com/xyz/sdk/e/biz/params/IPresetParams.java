package com.xyz.sdk.e.biz.params;

/** Device, source and location values the SDK sends with its reports. */
public interface IPresetParams {
    String imei();

    String androidId();

    String mac();

    String ua();

    String srcplat();

    String srcqid();

    String position();

    String positionName();

    String country();

    String countryName();

    String province();

    String provinceName();

    String city();

    String cityName();

    String clientstation();

    String hispidc();

    String hiscidc();
}
