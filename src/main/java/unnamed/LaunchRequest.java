/*
 * Builds the report for an SDK launch request by adding named string parameters to the
 * BaseRequest. The parameters combine caller values, location and source fields read from the
 * IPresetParams component, and the current time. Numbers are turned into strings, and two yes/no
 * fields are normalized to "1" or "0". Any exception is swallowed, so the request keeps only the
 * parameters added before it.
 */
package unnamed;

import com.xyz.sdk.e.biz.params.IPresetParams;
import com.xyz.sdk.e.components.CM;

public class LaunchRequest extends BaseRequest {

    // 启动请求的上报参数
    public LaunchRequest(String tagId, String pageType, int adCount, String platform,
                         String batch, int priority,
                         String gameType, String isRetreatAd, String did, String pid,
                         String appId, String triggerId, String level, String group,
                         String adTypeName, long startTime, int biddingPrice, String except, String platformVer, String useTest,int reason, int loadSource) {

        try {
            // 添加参数平台
            addParam("pagetype", pageType);
            addParam("adcount", StringUtils.string(adCount));
            addParam("platform", platform);
            addParam("batch", batch);
            // Only the exact string "1" yields "1"; null, "true" or any other value becomes "0".
            addParam("except", "1".equals(except) ? "1" : "0");
            addParam("priority", StringUtils.string(priority));
            addParam("gametype", gameType);
            addParam("isretreatad", "1".equals(isRetreatAd) ? "1" : "0");

            // Every parameter from here onward depends on this lookup, and an exception from it or
            // its getters stops parameter building at that point.
            IPresetParams presetParams = CM.use(IPresetParams.class);

            addParam("srcplat", presetParams.srcplat());
            addParam("srcqid", presetParams.srcqid());
            addParam("position", presetParams.position());
            addParam("countryname", presetParams.countryName());
            addParam("provincename", presetParams.provinceName());
            addParam("cityname", presetParams.cityName());
            addParam("positionname", presetParams.positionName());

            addParam("tagid", tagId);

            addParam("city", presetParams.city());
            addParam("province", presetParams.province());
            addParam("country", presetParams.country());
            addParam("clientstation", presetParams.clientstation());
            addParam("did", did);
            addParam("pid", pid);
            addParam("appid", appId);
            addParam("triggerid", triggerId);
            addParam("level", level);
            addParam("group", group);
            // The ad type name is mapped to a number by RequestIdGenerator.parseAdType before it
            // is sent.
            addParam("adtype", StringUtils.string(RequestIdGenerator.parseAdType(adTypeName)));
            addParam("starttime", StringUtils.string(startTime));
            addParam("biddingprice", StringUtils.string(biddingPrice));
            addParam("platformver", platformVer);
            addParam("useTest",useTest);
            // dateline is the construction time in epoch milliseconds, kept separate from the
            // caller-supplied starttime.
            addParam("dateline",System.currentTimeMillis() + "");
            addParam("reason", reason  + "");
            addParam("loadsource",loadSource  + "");
            RequestRegistry.put("sdknotrequest", sdkNotRequest);
        } catch (Exception e) {
        }
    }

    @Override
    public String name() {
        return "sdk_launch_request";
    }
}
