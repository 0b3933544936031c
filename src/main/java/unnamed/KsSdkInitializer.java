/*
 * Initializes KsAdSDK once, passing the app id and name and a custom controller that answers the
 * SDK's privacy and device-data questions. Most answers are looked up from the IFullCustomParams
 * component through CM each time a method runs, so they follow whatever that component returns at
 * that moment. Phone-state and OAID use are always reported as disallowed. The installed-app list
 * from XMAppListHelper is reduced to package names.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.dorvevex.sdk.applist.PackageInfo;
import com.dorvevex.sdk.applist.XMAppListHelper;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;
import com.xyz.sdk.e.IFullCustomParams;
import com.xyz.sdk.e.biz.params.IPresetParams;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IDeviceUtils;

import java.util.ArrayList;
import java.util.List;

public final class KsSdkInitializer {

    /**
     * Set to true before KsAdSDK.init runs, so if init throws, the flag stays true and later calls
     * return without trying again.
     */
    public static boolean initialized;

    /**
     * Double-checked: the unlocked check skips the lock after the first call, and the check under
     * the class lock stops two racing first calls from both initializing.
     */
    public static void init(final Context context, final String appName, String appId) {
        if (initialized) {
            return;
        }
        synchronized (KsSdkInitializer.class) {
            if (initialized) {
                return;
            }
            initialized = true;
        }
        // Notifications are on and debug is off. The controller methods below look up their
        // components each time they are called and do not hold values captured here.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId)
                .appName(appName)
                .showNotification(true)
                .debug(false)
                .customController(new KsCustomController() {
                    @Override
                    public boolean canReadLocation() {
                        return CM.use(IFullCustomParams.class).canThirdSDKUseLocation();
                    }

                    @Override
                    public boolean canUseMacAddress() {
                        return CM.use(IFullCustomParams.class).canUseMacAddress();
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        // Phone-state use is always refused here, whatever any params component
                        // says.
                        return false;
                    }

                    @Override
                    public String getImei() {
                        return CM.use(IFullCustomParams.class).imei();
                    }

                    @Override
                    public boolean canReadInstalledPackages() {
                        return CM.use(IFullCustomParams.class).canThirdSDKAccessAppList();
                    }

                    @Override
                    public List<String> getInstalledPackages() {
                        // Keeps the helper's order, so two PackageInfo entries give a two-name
                        // list. A null or empty result gives a new empty list, so null is never
                        // returned.
                        List<PackageInfo> installAppInfos = XMAppListHelper.getInstallAppInfoList(context);
                        if (installAppInfos != null && !installAppInfos.isEmpty()) {
                            List<String> list = new ArrayList<>();
                            for (PackageInfo pi : installAppInfos) {
                                list.add(pi.packageName);
                            }
                            return list;
                        }
                        return new ArrayList<>();
                    }

                    @Override
                    public Location getLocation() {
                        return CM.use(IFullCustomParams.class).thirdSDKGetLocation();
                    }

                    @Override
                    public boolean canUseOaid() {
                        // OAID use is always reported as disallowed, whatever the params component
                        // says.
                        return false;
                    }

                    @Override
                    public String getOaid() {
                        return CM.use(IFullCustomParams.class).oaid();
                    }

                    @Override
                    public String getAndroidId() {
                        // The Android ID comes from IDeviceUtils for the captured context, not
                        // from IFullCustomParams.
                        return CM.use(IDeviceUtils.class).androidId(context);
                    }

                    @Override
                    public boolean canUseStoragePermission() {
                        return CM.use(IFullCustomParams.class).canThirdSDKWriteExternal();
                    }

                    @Override
                    public String getMacAddress() {
                        // The MAC address is read from IPresetParams, while the permission to use
                        // it comes from IFullCustomParams.canUseMacAddress.
                        return CM.use(IPresetParams.class).mac();
                    }
                })
                .build());
    }
}
