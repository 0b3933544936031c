package com.xyz.sdk.e;

import android.location.Location;

/**
 * The host app's parameters for ad requests and third-party SDKs. Every value has a default
 * (nothing known, nothing allowed), so a host overrides only what it has.
 */
public interface ICustomParams {
    default String imei() { return null; }
    default String oaid() { return null; }
    default String aaid() { return null; }
    default String muid() { return null; }
    default String accId() { return null; }
    default String isTourist() { return null; }
    default String appTypeId() { return null; }
    default String userinfo() { return null; }
    default String appSmallVer() { return null; }
    default String appSmallVerInt() { return null; }
    default String appQid() { return null; }
    default String cleanAppQid() { return null; }
    default String userflag() { return null; }
    default float lat() { return 0f; }
    default float lng() { return 0f; }
    default long lbsTime() { return 0L; }
    default boolean canThirdSDKAccessAppList() { return false; }
    default boolean canThirdSDKUseWifiState() { return false; }
    default boolean canThirdSDKUseLocation() { return false; }
    default Location thirdSDKGetLocation() { return null; }
    default boolean canThirdSDKWriteExternal() { return false; }
    default boolean canUseMacAddress() { return false; }
    default boolean canThirdSDKUseAndroidId() { return false; }
    default boolean lowGps() { return false; }
    default boolean useClientLocation() { return false; }
    default String getTuiaAppKey() { return null; }
    default String getTuiaAppSecret() { return null; }
    default String getSMBAppKey() { return null; }
    default String getMTGAppKey() { return null; }
    default String getTanXAppKey() { return null; }
    default String getTanXAppSecret() { return null; }
    default String getPDDSecretKey() { return null; }
    default long cacheTimeForSafeExposure(String key) { return 0L; }
    default boolean isUseCacheFirst(String componentId, String scene) { return false; }
}
