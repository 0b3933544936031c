/*
 * Starts the app's SDKs in two phases: init2 runs core module setup and then the deferred phase.
 * The deferred phase is gated by a config switch and the static initialized flag, so once it
 * completes it does not run again in this process. It wires broadcast receivers, ads, attribution,
 * platform and push SDKs. A static lifecycle callback, registered in registerReceivers, reacts to
 * foreground, background and state changes, and repeats the install-parameter setup with the top
 * activity whenever LifecycleHelper reports ready.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.igexin.sdk.PushManager;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInstallListener;
import com.drarelin.common.receiver.CustomAppInstalledReceiver;
import com.drarelin.common.receiver.NetChangeReceiver;
import com.drarelin.nianzhu.R;
import com.xm.xmcommon.XMCommonManager;
import com.xm.xmcommon.interfaces.IAttributionInfoCallback;

/**
 * SDK 启动入口。
 */
public class SdkStartup {

    /**
     * Set only after every deferred step has returned, so an exception in any step leaves it false
     * and a later call repeats the whole phase.
     */
    private static boolean initialized = false;
    /**
     * Registered with LifecycleHelper by registerReceivers; it is static, so the same instance
     * serves the whole process.
     */
    private static LifecycleHelper.Callback activityCallbacks = new LifecycleHelper.Callback() {


        @Override
        public void onActivityForeground(Activity activity) {
            ServiceControl.stopService();
        }

        @Override
        public void onActivityBackground(Activity activity) {
            // Assigns the literal string "null", not a null reference.
            ConfigHolder.currentName = "null";
        }

        @Override
        public void onStateChanged() {
            // Also called directly once in registerReceivers, so a ready state at registration
            // time triggers setup right away.
            if (LifecycleHelper.isReady()) {
                initShareInstall(ActivityStack.top());
            }
        }
    };

    // ==================== 入口方法 ====================

    /**
     * 进行 SDK 系列组件化初始化模块。
     */
    public static void init2(Application application) {
        // Core setup runs first; initDeferred may then return without doing anything when the
        // switch is off or the phase has already run.
        initCoreModules(application);
        initDeferred(application);
    }

    /**
     * 核心模块初始化。
     */
    private static void initCoreModules(Application application) {
        AppInitializer.init(application);
        ModuleInitializer.init(application);
        AdSdkManager.preInit(application);

        Context context = application.getApplicationContext();

        // A failure to set the tag id is printed and ignored so the remaining core setup still
        // runs.
        try {
            ViewTagHelper.setTagId(R.id.fv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChannelInitializer.init(
                context,
                ImagePipelineConfigFactory.createImagePipelineConfig(context)
        );

        // Activity 生命周期
        initEmpty();
        // registerReceivers calls LifecycleHelper.init again with the same application during the
        // deferred phase.
        LifecycleHelper.init(application);

        ThirdPartyInitializer.init();
        com.qsmy.svgaplayer.SVGAParser.Companion.shareParser().init(application.getApplicationContext());
    }

    /**
     * 延迟初始化模块。
     * <p>
     * 受 {@link AppConfig#isDeferredInitEnabled()} 开关控制，只执行一次。
     */
    public static void initDeferred(Application application) {
        // Either a disabled switch or an earlier completed run skips every deferred step.
        if (!AppConfig.isDeferredInitEnabled() || initialized) {
            return;
        }

        ReceiverInitializer.init(application);
        ModuleInitializer.start();
        AdSdkManager.init(application);

        initShareInstall(application);
        registerReceivers(application);
        fetchAttribution();
        AttributionInitializer.init();
        PlatformInitializer.init(application);
        initPush(application);

        initialized = true;
    }

    /**
     * Can run several times: once from initDeferred with the Application and again with the top
     * activity on each ready state change; every call re-initializes and, on first open, requests
     * the parameters again.
     */
    private static void initShareInstall(Context context) {
        ShareInstall.getInstance().init(context);
        // 首次启动拉取share Install的参数
        if (FirstOpenChecker.isFirstOpen()) {
            // Only exceptions raised while sending the request are caught here; the listener runs
            // later and stores the value under key_shareinstall_values, passes it on with the
            // captured context, and only then calls SdkBootstrap.initSdk.
            try {
                ShareInstall.getInstance().getInstallParams(new AppGetInstallListener() {
                    @Override
                    public void onGetInstallFinish(String value) {
                        PreferenceStore.putString("key_shareinstall_values", value);
                        XMCommonManager.getInstance().handleShareInstallData(context, value);
                        SdkBootstrap.initSdk();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ==================== 辅助方法 ====================

    /**
     * 注册系统广播接收器与 activity 生命周期回调。
     */
    private static void registerReceivers(Application application) {
        NetChangeReceiver.register(application.getApplicationContext());
        // 注册已安装应用监听广播
        CustomAppInstalledReceiver.register(application);
        LifecycleHelper.init(application);
        // Called by hand before the callback is added, so the current state is handled without
        // waiting for a change.
        activityCallbacks.onStateChanged();
        LifecycleHelper.addCallback(activityCallbacks);
        LifecycleHelper.addCallback(ReportListenerHolder.callback);
    }

    /**
     * 请求归因信息。
     */
    private static void fetchAttribution() {
        // Both callbacks are empty, so the attribution result is discarded here.
        XMCommonManager.getInstance().fetchAttributionInfo(new IAttributionInfoCallback() {
            @Override
            public void onSuccess(String installToken, String encrypt) {
                // 归因成功
            }

            @Override
            public void onFail() {
            }
        });
    }

    private static void initPush(Context context) {
        // 初始化推送
        PushManager.getInstance().initialize(context);
    }

    /**
     * Does nothing when called.
     */
    private static void initEmpty() {

    }
}
