package unnamed;

import android.content.Context;

import com.xyz.sdk.e.biz.config.ILinksProvider;

/**
 * Every method returns a fixed HTTPS endpoint and ignores the Context, so the result never varies
 * per caller or device.
 */
public class ServerLinksProvider implements ILinksProvider {
    @Override
    public String appListUrl(Context context) {
        return "https://advapplist-def.adcloud.example/applist/applist.report";
    }

    @Override
    public String extInfoUrl(Context context) {
        return "https://adctrlpre-def.adcloud.example/app-fix/adv/advFix.data";
    }

    @Override
    public String externalCtrlUrl(Context context) {
        return "https://adctrlext-inside.adcloud.example/external-adv-cloud-api/config/adv.config";
    }

    @Override
    public String externalLogUrl(Context context) {
        return "https://exterlog-inside.adcloud.example/apppubliclogs/exterlog";
    }

    @Override
    public String hbaseLinkUrl(Context context) {
        return "https://userportrait-def.adcloud.example/infonative/hbaselink";
    }

    @Override
    public String historyLocationInfoUrl(Context context) {
        // This host is shared with the install-time and sdk report endpoints below, so a host
        // change means editing all of them together.
        return "https://advsdkreport-def.adcloud.example/zt_userinfo/query/getUserSphereOfActivity";
    }

    @Override
    public String hzRequestUrl(Context context) {
        return "https://nativesdk-def.adcloud.example/sdknative/appmaterial";
    }

    @Override
    public String installTimeUrl(Context context) {
        return "https://advsdkreport-def.adcloud.example/apppubliclogs/sdkgettime";
    }

    @Override
    public String locationInfoUrl(Context context) {
        // Uses the same host and app-fix path as extInfoUrl. newLocationInfoUrl is served from a
        // separate geo host.
        return "https://adctrlpre-def.adcloud.example/app-fix/adv/areaCode.data";
    }

    @Override
    public String newLocationInfoUrl(Context context) {
        return "https://geoapi-inside.adcloud.example/geo-api/city-info/location";
    }

    @Override
    public String pollingUrl(Context context) {
        // The polling endpoint lives on its own host, apart from the report and control hosts.
        return "https://opentype-def.adcloud.example/advertisement-cloud-new-api/data/adv.data";
    }

    @Override
    public String sdkActiveReportUrl(Context context) {
        return "https://advsdkreport-def.adcloud.example/apppubliclogs/sdkopen";
    }

    @Override
    public String sdkActivityReportUrl(Context context) {
        return "https://advsdkreport-def.adcloud.example/apppubliclogs/sdkbatch";
    }

    @Override
    public String sdkCommonReportUrl(Context context) {
        return "https://advsdkreport-def.adcloud.example/apppubliclogs/sdkreport";
    }

    @Override
    public String sdkPollingConfigReportUrl(Context context) {
        return "https://advsdkreport-def.adcloud.example/apppubliclogs/sdkconfig";
    }

    @Override
    public String vtaInfoUrl(Context context) {
        return "https://urec-def.adcloud.example/querydata/query/getUserData";
    }
}
