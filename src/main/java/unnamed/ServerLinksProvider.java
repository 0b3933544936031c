/*
 * Supplies the ad SDK's endpoints by implementing ILinksProvider. All sixteen URLs share the
 * prefix ApiUrls.BASE, so changing that one constant moves every endpoint at once. The methods
 * hold no state and call nothing, so they are cheap and can be called repeatedly.
 */
package unnamed;

import android.content.Context;

import com.xyz.sdk.e.biz.config.ILinksProvider;

/**
 * Every method returns a fixed endpoint on the ad service (the setting {@code nianzhu.server}, see
 * ApiUrls) and ignores the Context, so the result never varies per caller or device.
 */
public class ServerLinksProvider implements ILinksProvider {
    /**
     * Paths are joined by plain concatenation and each starts with a slash, so ApiUrls.BASE must
     * not end in a slash or the URL will contain a double slash.
     */
    @Override
    public String appListUrl(Context context) {
        return ApiUrls.BASE + "/applist/applist.report";
    }

    @Override
    public String extInfoUrl(Context context) {
        return ApiUrls.BASE + "/app-fix/adv/advFix.data";
    }

    @Override
    public String externalCtrlUrl(Context context) {
        return ApiUrls.BASE + "/external-adv-cloud-api/config/adv.config";
    }

    /**
     * Six endpoints (external log, install time, SDK open, batch, report and config) share the
     * apppubliclogs path and differ only in their last segment.
     */
    @Override
    public String externalLogUrl(Context context) {
        return ApiUrls.BASE + "/apppubliclogs/exterlog";
    }

    @Override
    public String hbaseLinkUrl(Context context) {
        return ApiUrls.BASE + "/infonative/hbaselink";
    }

    @Override
    public String historyLocationInfoUrl(Context context) {
        return ApiUrls.BASE + "/zt_userinfo/query/getUserSphereOfActivity";
    }

    @Override
    public String hzRequestUrl(Context context) {
        return ApiUrls.BASE + "/sdknative/appmaterial";
    }

    @Override
    public String installTimeUrl(Context context) {
        return ApiUrls.BASE + "/apppubliclogs/sdkgettime";
    }

    @Override
    public String locationInfoUrl(Context context) {
        // Uses the same app-fix path as extInfoUrl.
        return ApiUrls.BASE + "/app-fix/adv/areaCode.data";
    }

    /**
     * Points to the geo-api path, which is separate from the app-fix path used by locationInfoUrl.
     */
    @Override
    public String newLocationInfoUrl(Context context) {
        return ApiUrls.BASE + "/geo-api/city-info/location";
    }

    @Override
    public String pollingUrl(Context context) {
        // A different path from externalCtrlUrl, though both end in an adv file name.
        return ApiUrls.BASE + "/advertisement-cloud-new-api/data/adv.data";
    }

    @Override
    public String sdkActiveReportUrl(Context context) {
        return ApiUrls.BASE + "/apppubliclogs/sdkopen";
    }

    @Override
    public String sdkActivityReportUrl(Context context) {
        return ApiUrls.BASE + "/apppubliclogs/sdkbatch";
    }

    @Override
    public String sdkCommonReportUrl(Context context) {
        return ApiUrls.BASE + "/apppubliclogs/sdkreport";
    }

    @Override
    public String sdkPollingConfigReportUrl(Context context) {
        return ApiUrls.BASE + "/apppubliclogs/sdkconfig";
    }

    @Override
    public String vtaInfoUrl(Context context) {
        return ApiUrls.BASE + "/querydata/query/getUserData";
    }
}
