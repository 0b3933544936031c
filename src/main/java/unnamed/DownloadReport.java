/*
 * Builds the report named sdk_download_report. The constructor fills a string-keyed parameter map
 * from its own arguments and from preset source, position and location values looked up through
 * CM. Later, params and reportUrl hand that map and the given URL to whatever sends the report.
 * Every value goes through put, which runs it through stringUtils.notNull before storing it.
 */
package unnamed;

import com.xyz.sdk.e.biz.params.IPresetParams;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.report.IReportBiz;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.HashMap;
import java.util.Map;

public class DownloadReport implements IReportBiz {
    public String url;
    public IStringUtils stringUtils = CM.use(IStringUtils.class);
    public Map<String, String> paramMap;

    public DownloadReport(String url, int sdktype, int followpath, String additional, String batch, String appid, String triggerid, String tagId,
                          String adid, String platform, String info, String ecpmLevel, int biddingPrice) {
        this.url = url;
        paramMap = new HashMap<>();

        // The map holds only strings, so the int arguments are converted through
        // stringUtils.string first.
        put("sdktype", stringUtils.string(sdktype));
        put("followpath", stringUtils.string(followpath));
        put("additional", additional);
        put("batch", batch);
        put("appid", appid);
        put("triggerid", triggerid);
        put("ad_id", adid);
        put("platform", platform);
        put("info", info);
        // The source, position and geographic fields come from the IPresetParams component rather
        // than from constructor arguments.
        IPresetParams presetParams = CM.use(IPresetParams.class);
        put("srcplat", presetParams.srcplat());
        put("srcqid", presetParams.srcqid());
        put("position", presetParams.position());
        put("countryname", presetParams.countryName());
        put("provincename", presetParams.provinceName());
        put("cityname", presetParams.cityName());
        put("positionname", presetParams.positionName());

        put("tagid", tagId);

        put("city", presetParams.city());
        put("province", presetParams.province());
        put("country", presetParams.country());
        put("ecpmlevel", ecpmLevel);
        put("biddingprice", stringUtils.string(biddingPrice));
    }

    @Override
    public Map<String, String> params() {
        return paramMap;
    }

    @Override
    public void put(String key, String value) {
        // A later put with the same key overwrites the earlier value, because HashMap keeps one
        // entry per key.
        value = stringUtils.notNull(value);
        paramMap.put(key, value);
    }

    @Override
    public String reportUrl() {
        return url;
    }

    @Override
    public String name() {
        return "sdk_download_report";
    }
}
