/*
 * Brings up the ad SDK's core in two stages: preInit registers the components that need only the
 * application context, and start registers those built from the host's SdkRuntimeConfig, restores
 * the config, starts the own ad network and sends one slot-config poll. Everything is shared
 * through CM's registry, so the order matters: the common-parameter map reads custom parameters
 * and string helpers out of CM when the poll is built. The poll's answer updates the config held
 * in this object; a failed or unusable answer leaves the kept configs in use.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.xyz.sdk.e.ICoreShadow;
import com.xyz.sdk.e.IFullCustomParams;
import com.xyz.sdk.e.biz.common.IEncryptFunction;
import com.xyz.sdk.e.biz.config.IBuildConfig;
import com.xyz.sdk.e.biz.config.ILinksProvider;
import com.xyz.sdk.e.biz.params.ICommonParams;
import com.xyz.sdk.e.biz.params.ILocationInfoProvider;
import com.xyz.sdk.e.biz.params.IPresetParams;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.common.IImageLoader;
import com.xyz.sdk.e.common.ISPUtils;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.network.core.Request;
import com.xyz.sdk.e.network.core.RequestQueue;
import com.xyz.sdk.e.network.core.Response;
import com.xyz.sdk.e.network.request.SimpleRequest;
import com.xyz.sdk.e.thread.ITaskQueue;
import com.xyz.sdk.e.utils.IAppMarketUtils;
import com.xyz.sdk.e.utils.IAppUtils;
import com.xyz.sdk.e.utils.IDateUtils;
import com.xyz.sdk.e.utils.IDeeplinkUtils;
import com.xyz.sdk.e.utils.IDensityUtils;
import com.xyz.sdk.e.utils.IDeviceUtils;
import com.xyz.sdk.e.utils.IFileUtils;
import com.xyz.sdk.e.utils.IHandlerUtils;
import com.xyz.sdk.e.utils.ILogUtils;
import com.xyz.sdk.e.utils.INetworkUtils;
import com.xyz.sdk.e.utils.IQuickRepeatClickUtils;
import com.xyz.sdk.e.utils.IStringUtils;
import com.xyz.sdk.e.utils.ITimeUtils;
import com.xyz.sdk.e.utils.IToastUtils;
import com.xyz.sdk.e.utils.IUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

/**
 * The SDK core behind CoreShadow: registers the components the SDK's code reaches through
 * {@link CM} and polls the ad service for the slot configs.
 */
public class CoreShadowImpl implements ICoreShadow {
    private final Application application;
    private final SdkRuntimeConfig config;

    private CoreShadowImpl(Application application, SdkRuntimeConfig config) {
        this.application = application;
        this.config = config;
    }

    /**
     * Registers what needs only the application context; runs at process start, before the host's
     * config.
     */
    public static void preInit(Context context) {
        // The cast requires the Application itself as context; passing an Activity or another
        // Context throws ClassCastException here.
        CM.register(IActivityLifecycleObservable.class, new ActivityLifecycleObservableImpl((Application) context));
        CM.register(IHandlerUtils.class, new HandlerUtilsImpl());
        CM.register(ITaskQueue.class, new TaskQueueImpl());
        CM.register(ISPUtils.class, new SPUtilsImpl());
        CM.register(ILinksProvider.class, new ServerLinksProvider());
        CM.register(IEncryptFunction.class, new ParamCodec());
        CM.register(VTAInfoHandler.class, new VTAInfoHandler());
        CM.register(IStringUtils.class, new StringUtilsImpl());
        CM.register(IDateUtils.class, new DateUtilsImpl());
        CM.register(ITimeUtils.class, new DefaultTimeUtils());
        // One SdkUtilsImpl instance serves all eleven utility interfaces below, so a lookup under
        // any of them returns the same object.
        SdkUtilsImpl utils = new SdkUtilsImpl();
        CM.register(IDensityUtils.class, utils);
        CM.register(ILogUtils.class, utils);
        CM.register(IUtils.class, utils);
        CM.register(IQuickRepeatClickUtils.class, utils);
        CM.register(INetworkUtils.class, utils);
        CM.register(IToastUtils.class, utils);
        CM.register(IAppMarketUtils.class, utils);
        CM.register(IDeeplinkUtils.class, utils);
        CM.register(IAppUtils.class, utils);
        CM.register(IFileUtils.class, utils);
        CM.register(IDeviceUtils.class, utils);
        // One PresetParamsImpl answers both for the preset parameters and for the location info.
        PresetParamsImpl presetParams = new PresetParamsImpl(context);
        CM.register(IPresetParams.class, presetParams);
        CM.register(ILocationInfoProvider.class, presetParams);
    }

    public static CoreShadowImpl create(Application application, SdkRuntimeConfig config) {
        return new CoreShadowImpl(application, config);
    }

    @Override
    public Context getContext() {
        return application;
    }

    public void start() {
        // preInit registers ISPUtils, so a missing one means preInit has not run yet, and it is
        // done here before anything depends on it.
        if (CM.use(ISPUtils.class) == null) {
            preInit(application);
        }
        // These registrations precede pollSlotConfigs: commonParamMap looks up IFullCustomParams
        // through CM and the poll looks up ICommonParams, so polling earlier would find them
        // missing.
        CM.register(SdkRuntimeConfig.class, config);
        CM.register(IFullCustomParams.class, new ParamsWrapper(application, config.config.getCustomParams()));
        CM.register(IImageLoader.class, config.config.getImageLoader());
        CM.register(IBuildConfig.class, config);
        CM.register(ICommonParams.class, new CommonParamsImpl());
        // Runs before the poll is sent, so whatever restore loads is in place before an answer can
        // update the slot configs.
        config.restore();
        // The own ad network (downloads, landing pages, reports) runs on the same components.
        SdkCore.init(application, new com.dorvevex.sdk.SdkConfig());
        pollSlotConfigs();
    }

    /** Asks the ad service for this app's slot configs; a good answer replaces the kept ones. */
    void pollSlotConfigs() {
        // Both the URL and the parameters come from CM, so this method depends on start having
        // registered ILinksProvider and ICommonParams.
        String url = CM.use(ILinksProvider.class).pollingUrl(application);
        Map<String, String> params = CM.use(ICommonParams.class).commonParamMap();
        RequestQueue.getInstance(application).enqueue(new SimpleRequest(Request.POST, url, params,
                Collections.<String, String>emptyMap(), new Response.Callback<String>() {
            @Override
            public void onResponse(Response<String> response) {
                try {
                    JSONObject answer = new JSONObject(response.body);
                    JSONObject slots = answer.optJSONObject("data");
                    // Only an answer whose code reads "0" and that carries a data object is
                    // applied; optString also turns a numeric 0 into "0", so either form counts.
                    // Any other answer is dropped silently.
                    if ("0".equals(answer.optString("code")) && slots != null) {
                        config.updateSlotConfigs(slots);
                    }
                } catch (JSONException ignored) {
                    // Not an answer of the ad service: the kept configs stay.
                }
            }

            @Override
            public void onErrorResponse(Response<String> response) {
                // The kept configs stay in use until a later poll answers.
            }
        }));
    }
}
