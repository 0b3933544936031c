/*
 * Adapts an ICustomParams to IFullCustomParams by forwarding almost every method to the wrapped
 * instance. IMEI and OAID are the exceptions. When the wrapped value is null or empty, they fall
 * back to the IDeviceUtils component found through CM, using the stored context. Both fields are
 * public and mutable, so replacing either one changes every later answer.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.xyz.sdk.e.ICustomParams;
import com.xyz.sdk.e.IFullCustomParams;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IDeviceUtils;

public class ParamsWrapper implements IFullCustomParams {
    /**
     * The source for every answer. It must be non-null, since each method dereferences it without
     * a check.
     */
    public ICustomParams params;
    /**
     * Used only by the IMEI and OAID fallbacks when they query IDeviceUtils.
     */
    public Context context;

    public ParamsWrapper(Context context, ICustomParams base) {
        this.params = base;
        this.context = context;
    }

    @Override
    public String imei() {
        // If the wrapped params return null, the method returns whatever
        // IDeviceUtils.imei(context) gives, and it does not check that fallback value for
        // emptiness.
        String oldimei = params.imei();
        if (TextUtils.isEmpty(oldimei)) {
            oldimei = CM.use(IDeviceUtils.class).imei(context);
        }
        return oldimei;
    }

    @Override
    public boolean canThirdSDKAccessAppList() {
        return params.canThirdSDKAccessAppList();
    }

    @Override
    public boolean canThirdSDKUseWifiState() {
        return params.canThirdSDKUseWifiState();
    }

    @Override
    public String oaid() {
        // Uses the same fallback as imei: a null or empty wrapped OAID is replaced by the
        // IDeviceUtils value for the stored context.
        String oldimei = params.oaid();
        if (TextUtils.isEmpty(oldimei)) {
            oldimei = CM.use(IDeviceUtils.class).oaid(context);
        }
        return oldimei;
    }

    @Override
    public boolean canThirdSDKUseLocation() {
        return params.canThirdSDKUseLocation();
    }

    @Override
    public Location thirdSDKGetLocation() {
        // The location is forwarded as it comes, with no fallback and no check against
        // canThirdSDKUseLocation, so callers must consult that flag themselves.
        return params.thirdSDKGetLocation();
    }

    @Override
    public boolean canThirdSDKWriteExternal() {
        return params.canThirdSDKWriteExternal();
    }

    @Override
    public String accId() {
        return params.accId();
    }

    @Override
    public String aaid() {
        return params.aaid();
    }

    @Override
    public String muid() {
        return params.muid();
    }

    @Override
    public String isTourist() {
        return params.isTourist();
    }

    @Override
    public String appTypeId() {
        return params.appTypeId();
    }

    @Override
    public String userinfo() {
        return params.userinfo();
    }

    @Override
    public String appSmallVer() {
        return params.appSmallVer();
    }

    @Override
    public String appSmallVerInt() {
        return params.appSmallVerInt();
    }

    @Override
    public String appQid() {
        return params.appQid();
    }

    @Override
    public String cleanAppQid() {
        return params.cleanAppQid();
    }

    /**
     * Latitude, longitude and lbsTime are forwarded separately, so nothing here keeps them
     * consistent with each other or with thirdSDKGetLocation.
     */
    @Override
    public float lat() {
        return params.lat();
    }

    @Override
    public float lng() {
        return params.lng();
    }

    @Override
    public long lbsTime() {
        return params.lbsTime();
    }

    @Override
    public String userflag() {
        return params.userflag();
    }

    @Override
    public boolean canUseMacAddress() {
        return params.canUseMacAddress();
    }

    @Override
    public boolean canThirdSDKUseAndroidId() {
        return params.canThirdSDKUseAndroidId();
    }

    @Override
    public boolean lowGps() {
        return params.lowGps();
    }

    @Override
    public boolean useClientLocation() {
        return params.useClientLocation();
    }

    /**
     * The app keys and secrets from here on are passed through with no fallback, so a null from
     * the wrapped params reaches the caller unchanged.
     */
    @Override
    public String getTuiaAppKey() {
        return params.getTuiaAppKey();
    }

    @Override
    public String getTuiaAppSecret() {
        return params.getTuiaAppSecret();
    }

    @Override
    public String getSMBAppKey() {
        return params.getSMBAppKey();
    }

    @Override
    public String getMTGAppKey() {
        return params.getMTGAppKey();
    }

    @Override
    public String getTanXAppKey() {
        return params.getTanXAppKey();
    }

    @Override
    public String getTanXAppSecret() {
        return params.getTanXAppSecret();
    }

    @Override
    public String getPDDSecretKey() {
        return params.getPDDSecretKey();
    }

    /**
     * The key, componentId and scene arguments are passed through unchanged, so any default for
     * unknown values is left to the wrapped params.
     */
    @Override
    public long cacheTimeForSafeExposure(String key) {
        return params.cacheTimeForSafeExposure(key);
    }

    @Override
    public boolean isUseCacheFirst(String componentId, String scene) {
        return params.isUseCacheFirst(componentId, scene);
    }
}
