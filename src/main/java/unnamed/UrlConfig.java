/*
 * Holds the app's service and web page URLs in static fields, all null until init runs. init first
 * loads production values from string resources, then when testNet is set overwrites them with
 * test values. Page URLs are read as full strings, test ones from separate resources ending in
 * _test, while the other resources hold an address without a scheme that gets a prefix added.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public class UrlConfig {

    /**
     * Assigned by init; read directly by callers, so reads before init see null.
     */
    public static String serviceAgreementH5Url;
    // privacyPolicy
    public static String privacyPolicyH5Url;
    // childProtectionAgreement
    public static String childProtectionAgreementH5Url;
    // sdkInfoList
    public static String sdkInfoListH5Url;
    // qifu
    public static String qifuH5Url;
    public static String lightUpRankH5Url;

    public static String applistLogUrl;
    public static String userUrl;
    public static String typeUpVersionUrl;
    public static String pushServerUrl;
    public static String inviteUrl;
    public static String errorLogUrl;
    public static String cdnUpPropsUrl;

    public static String bushiUrl;
    public static String pollingUrl;
    public static String activityUrl;

    /**
     * One buffer shared by both prefix helpers; each build clears it, appends, and copies it out
     * with toString, so these steps must not interleave across threads.
     */
    private static StringBuffer urlBuffer = new StringBuffer();

    public static void init(Context context, boolean testNet) {
        Resources resources = context.getResources();

        // Production values always load first, so the test pass only needs to set the fields it
        // changes.
        loadProductionUrls(resources);

        if(testNet) {
            loadTestUrls(resources);
        }
    }

    private static void loadProductionUrls(Resources resources) {
        serviceAgreementH5Url = resources.getString(R.string.service_agreement_h5_url);
        privacyPolicyH5Url = resources.getString(R.string.privacy_policy_h5_url);
        childProtectionAgreementH5Url = resources.getString(R.string.child_protection_agreement_h5_url);
        sdkInfoListH5Url = resources.getString(R.string.sdk_info_list_h5_url);
        qifuH5Url = resources.getString(R.string.qifu_h5_url);
        lightUpRankH5Url = resources.getString(R.string.light_up_rank_h5_url);
        applistLogUrl = httpsUrl(resources.getString(R.string.applist_log_url));
        userUrl = httpsUrl(resources.getString(R.string.user_url));
        typeUpVersionUrl = httpsUrl(resources.getString(R.string.type_up_version_url));
        errorLogUrl = httpsUrl(resources.getString(R.string.error_log_url));
        cdnUpPropsUrl = httpsUrl(resources.getString(R.string.cdn_up_props));
        pushServerUrl = httpsUrl(resources.getString(R.string.pushsv));
        bushiUrl = httpsUrl(resources.getString(R.string.bushi));
        pollingUrl = httpsUrl(resources.getString(R.string.polling_url));
        inviteUrl = httpsUrl(resources.getString(R.string.invite_url));
        activityUrl = httpsUrl(resources.getString(R.string.activity_url));
    }

    // errorLogUrl keeps its production value
    private static void loadTestUrls(Resources resources) {
        serviceAgreementH5Url = resources.getString(R.string.service_agreement_h5_url_test);
        privacyPolicyH5Url = resources.getString(R.string.privacy_policy_h5_url_test);
        childProtectionAgreementH5Url = resources.getString(R.string.child_protection_agreement_h5_url_test);
        sdkInfoListH5Url = resources.getString(R.string.sdk_info_list_h5_url_test);
        qifuH5Url = resources.getString(R.string.qifu_h5_url_test);
        lightUpRankH5Url = resources.getString(R.string.light_up_rank_h5_url_test);
        applistLogUrl = testUrl(resources.getString(R.string.applist_log_url));
        userUrl = testUrl(resources.getString(R.string.user_url));
        typeUpVersionUrl = testUrl(resources.getString(R.string.type_up_version_url));
        cdnUpPropsUrl = testUrl(resources.getString(R.string.cdn_up_props));
        pushServerUrl = testUrl(resources.getString(R.string.pushsv));
        bushiUrl = testUrl(resources.getString(R.string.bushi));
        pollingUrl = testUrl(resources.getString(R.string.polling_url));
        inviteUrl = testUrl(resources.getString(R.string.invite_url));
        activityUrl = testUrl(resources.getString(R.string.activity_url));
    }

    private static String testUrl(String baseUrl) {
        // Clearing first keeps text from the previous URL out of this one.
        urlBuffer.delete(0, urlBuffer.length());
        urlBuffer.append("http://test-");
        urlBuffer.append(baseUrl);
        return urlBuffer.toString();
    }

    private static String httpsUrl(String baseUrl) {
        urlBuffer.delete(0, urlBuffer.length());
        urlBuffer.append("https://");
        urlBuffer.append(baseUrl);
        return urlBuffer.toString();
    }

}
