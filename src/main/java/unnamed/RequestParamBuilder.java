/*
 * Builds the parameter map and target URL for an ad request from an AdRequestParams plus shared
 * providers. The constructor captures the string, common-parameter, location and preset
 * collaborators once. buildParams and getRequestUrl read the context from the SdkCore singleton on
 * each call. buildParams starts from the common map and then puts request, location, config and
 * marker values on top.
 */
package unnamed;

import android.content.Context;

import com.dorvevex.sdk.AdRequestParams;
import com.dorvevex.sdk.utils.SystemMarker;
import com.xyz.sdk.e.biz.config.ILinksProvider;
import com.xyz.sdk.e.biz.params.ICommonParams;
import com.xyz.sdk.e.biz.params.ILocationInfoProvider;
import com.xyz.sdk.e.biz.params.IPresetParams;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestParamBuilder {
    private IStringUtils stringUtils;
    private ICommonParams commonParams;
    private ILocationInfoProvider locationInfoProvider;
    private IPresetParams presetParams;

    private AdRequestParams sdkParams;

    /**
     * Collaborators are resolved once here, so every buildParams call on this builder uses the
     * same instances.
     */
    public RequestParamBuilder(AdRequestParams params) {
        stringUtils = CM.use(IStringUtils.class);
        commonParams = CM.use(ICommonParams.class);
        locationInfoProvider = CM.use(ILocationInfoProvider.class);
        presetParams = CM.use(IPresetParams.class);
        sdkParams = params;
    }

    public String getRequestUrl() {
        return CM.use(ILinksProvider.class).hzRequestUrl(SdkCore.getInstance().getContext());
    }

    public Map<String, String> buildParams() {
        // A new map is built on each call, so callers may change the result without affecting
        // later builds.
        Map<String, String> requestParam = new HashMap<>();
        Context context = SdkCore.getInstance().getContext();

        // Common parameters go in first, so any key that is also put below ends up with the
        // request-specific value.
        requestParam.putAll(commonParams.commonParamMap());

        requestParam.put("appid", stringUtils.notNull(sdkParams.getAppId()));
        requestParam.put("tagid", stringUtils.notNull(sdkParams.getTagId()));
        requestParam.put("pgtype", stringUtils.notNull(sdkParams.getPageType()));
        // Numeric fields go through stringUtils.string, while the text fields go through
        // stringUtils.notNull.
        requestParam.put("adcount", stringUtils.string(sdkParams.getAdCount()));
        requestParam.put("hbasejson", stringUtils.notNull(SdkCore.getInstance().getConfig().getHbaseJson()));
        requestParam.put("slotheight", stringUtils.string(sdkParams.getSlotHeight()));
        requestParam.put("slotwidth", stringUtils.string(sdkParams.getSlotWidth()));
        requestParam.put("countryname", stringUtils.notNull(locationInfoProvider.countryName(context)));
        requestParam.put("provincename", stringUtils.notNull(locationInfoProvider.provinceName(context)));
        requestParam.put("cityname", stringUtils.notNull(locationInfoProvider.cityName(context)));
        requestParam.put("positionname", stringUtils.notNull(locationInfoProvider.positionName(context)));

        requestParam.put("hispidc", stringUtils.notNull(locationInfoProvider.hispidc(context)));
        requestParam.put("hiscidc", stringUtils.notNull(locationInfoProvider.hiscidc(context)));
        // passback is the config string stored under the key callback_params_cache.
        requestParam.put("passback", stringUtils.notNull(SdkCore.getInstance().getConfig().getString("callback_params_cache")));


        // Sent as a fixed literal, not read from config.
        requestParam.put("serverapiver", "1.0.1");


        // This is the only location value put without notNull, so whatever clientstation returns,
        // null included, goes into the map unchanged, since HashMap accepts null values.
        requestParam.put("clientstation", locationInfoProvider.clientstation(context));


        requestParam.put("did", stringUtils.notNull(sdkParams.getDid()));
        requestParam.put("pid", stringUtils.notNull(sdkParams.getPid()));
        requestParam.put("srcplat", stringUtils.notNull(presetParams.srcplat()));
        requestParam.put("srcqid", stringUtils.notNull(presetParams.srcqid()));


        requestParam.put("appinfo", stringUtils.notNull(AppInfoManager.getInstance().getAppInfo()));
        // 启动标记
        requestParam.put("bootmark", stringUtils.notNull(SystemMarker.getBootMark()));
        requestParam.put("updatemark", stringUtils.notNull(SystemMarker.getUpdateMark()));
        return requestParam;
    }
}
