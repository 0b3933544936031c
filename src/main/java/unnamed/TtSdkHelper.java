/*
 * Initializes the TTVfSdk at most once and gives it a TTCustomController whose privacy answers
 * come from the IFullCustomParams component, looked up through CM on each call, so changes there
 * take effect without reinitializing. initSdk seeds appForeground from the lifecycle observable
 * and then registers appStateCallback, so later foreground and background transitions keep the
 * flag current. Wifi-state and location access are granted only while that flag is true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.bykv.vk.openvk.LocationProvider;
import com.bykv.vk.openvk.TTCustomController;
import com.bykv.vk.openvk.TTLocation;
import com.bykv.vk.openvk.TTVfConfig;
import com.bykv.vk.openvk.TTVfSdk;
import com.xyz.sdk.e.IFullCustomParams;
import com.xyz.sdk.e.common.AppStateCallback;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.components.CM;

public class TtSdkHelper {

    /**
     * Set once initSdk has finished; later init calls return without touching the SDK.
     */
    public static boolean sInit;

    /**
     * Read by the controller's wifi and location checks; it starts true and is overwritten in
     * initSdk.
     */
    public static boolean appForeground = true;

    public static AppStateCallback appStateCallback = new AppStateCallback() {
        @Override
        public void onAppForeground(Activity activity) {
            appForeground = true;
        }

        @Override
        public void onAppBackground(Activity activity) {
            appForeground = false;
        }
    };

    public static void init(Context context, String appId, String appName, TTVfSdk.InitCallback callback) {
        initSdk(context, appId, appName, callback);
    }

    public static void initSdk(Context context, String appId, String appName, TTVfSdk.InitCallback callback) {
        if (!sInit) {
            TTVfSdk.init(context, buildConfig(context, appId, appName), callback);
            IActivityLifecycleObservable activityLifecycleObservable = CM.use(IActivityLifecycleObservable.class);
            // The flag is seeded before the callback is registered, so the controller sees the
            // current state even before any transition happens.
            if (activityLifecycleObservable.isAppForeground()) {
                appForeground = true;
            } else {
                appForeground = false;
            }
            activityLifecycleObservable.addAppStateCallback(appStateCallback);
            // Set only after SDK init and callback registration, so an exception above leaves it
            // false and a later call tries again.
            sInit = true;
        }
    }

    /**
     * Builds a new config on each call; initSdk passes the result straight to TTVfSdk.init.
     */
    public static TTVfConfig buildConfig(Context context, String appId, String appName) {
        TTVfConfig builder = new TTVfConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(appName)
                .titleBarTheme(0)//落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //关闭调试日志
                .directDownloadNetworkType(4, 6, 5, 3)//允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .customController(new TTCustomController() {

                    @Override
                    public boolean isCanUseWifiState() {
                        // The foreground flag and the component setting must both allow it, so in
                        // the background this returns false whatever IFullCustomParams says.
                        return appForeground && CM.use(IFullCustomParams.class).canThirdSDKUseWifiState();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return CM.use(IFullCustomParams.class).canThirdSDKWriteExternal();
                    }

                    @Override
                    public String getDevOaid() {
                        return CM.use(IFullCustomParams.class).oaid();
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return CM.use(IFullCustomParams.class).canThirdSDKUseAndroidId();
                    }

                    @Override
                    public boolean alist() {
                        return CM.use(IFullCustomParams.class).canThirdSDKAccessAppList();
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return appForeground && CM.use(IFullCustomParams.class).canThirdSDKUseLocation();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        // Phone-state access is always refused, regardless of IFullCustomParams,
                        // while getDevImei still passes on whatever imei the component supplies.
                        return false;
                    }

                    @Override
                    public String getDevImei() {
                        return CM.use(IFullCustomParams.class).imei();
                    }

                    @Override
                    public LocationProvider getTTLocation() {
                        Location location = CM.use(IFullCustomParams.class).thirdSDKGetLocation();
                        // Only latitude and longitude are copied; a null location from the
                        // component becomes a null provider.
                        return location == null ? null : new TTLocation(location.getLatitude(), location.getLongitude());
                    }
                }).build();
        return builder;
    }

}
