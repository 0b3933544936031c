/*
 * Talks to three server endpoints through HttpClient: uploading knock counts, fetching knock
 * totals and fetching an invitation address. Each request sends the login token as "lt" and treats
 * a response as valid only when its "code" is "0". Network failures, other codes and parse errors
 * are dropped, so callbacks fire only on success. Successful knock responses also refresh the
 * LuckCharmManager singleton with the returned charm card.
 */
package unnamed;

import android.text.TextUtils;

import com.drarelin.business.charm.bean.LuckCharmBean;
import com.drarelin.business.main.manager.LightUpManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 敲击次数、幸运符与邀请域名相关接口
 */
public class LuckCharmApi {
    // region 上传敲击数，无需回调
    public static void reportKnockTimes(long textKnockTimes) {
        // Uploads with no beads count and no callback; a beadsTimes of 0 is left out of the
        // request.
        reportKnockTimesWithCallback(textKnockTimes, 0, null);
    }

    public static void reportKnockTimesWithCallback(long textKnockTimes, long beadsTimes, SimpleCallback callback) {
        // Logged-out users send nothing, and the callback never fires.
        if (!AppConfig.isLoggedIn()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("lt", AppConfig.getLoginToken());
        params.put("select_province", LocationManager.getSelectedProvince().getName());

        // Each count is sent only when positive: (12, 0) sends all_knock_times=12 alone, and (0,
        // 0) sends no request at all.
        boolean hasTimes = false;
        if (textKnockTimes > 0) {
            hasTimes = true;
            params.put("all_knock_times", textKnockTimes + "");
        }

        if (beadsTimes > 0) {
            hasTimes = true;
            params.put("beadsall_knock_times", beadsTimes + "");
        }
        if (!hasTimes) {
            return;
        }
        HttpClient.request(ApiUrls.REPORT_KNOCK_TIMES, params, new HttpCallback() {
            @Override
            public void onFailure(String errMsg) {

            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if ("0".equals(jsonObject.optString("code"))) {
                            // "data" is read as text and parsed again, which works whether the
                            // server sends a nested object or a JSON string.
                            JSONObject object = new JSONObject(jsonObject.optString("data"));
                            LuckCharmBean data = JsonParser.fromJson(object.optString("card_info"), LuckCharmBean.class);
                            // The charm is stored before the callback, so onDone can read the new
                            // value from LuckCharmManager.
                            LuckCharmManager.getInstance().setCharm(data);
                            if (callback != null) {
                                callback.onDone();
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }
    // endregion

    // region 获取敲击次数
    public static void fetchKnockInfo(KnockCallback callback) {
        if (!AppConfig.isLoggedIn()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("lt", AppConfig.getLoginToken());
        HttpClient.request(ApiUrls.KNOCK_INFO, params, new HttpCallback() {
            @Override
            public void onFailure(String errMsg) {

            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if ("0".equals(jsonObject.optString("code"))) {
                            JSONObject object = new JSONObject(jsonObject.optString("data"));
                            // optLong and optInt give 0 for a missing or unparseable key, so
                            // absent counts reach the callback as zero.
                            long allKnockTimes = object.optLong("all_knock_times");
                            long muyuallKnockTimes = object.optLong("muyuall_knock_times");
                            long beadsKnockTimes = object.optLong("beadsall_knock_times");
                            int bgId = object.optInt("groundimg");
                            String lightUpTimes = object.optString("light_up_times");
                            // The light-up text is posted as given; a missing key yields
                            // optString's empty string.
                            LightUpManager.Companion.getInstance().getLightUpText().postValue(lightUpTimes);
                            LuckCharmBean data = JsonParser.fromJson(object.optString("card_info"), LuckCharmBean.class);
                            // The background id and charm are stored before the callback, so its
                            // receiver sees them.
                            LuckCharmManager.getInstance().setBgId(bgId);
                            LuckCharmManager.getInstance().setCharm(data);
                            if (callback != null) {
                                callback.onKnockInfo(allKnockTimes, muyuallKnockTimes, beadsKnockTimes);
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }

    //获取敲击相关数量回调
    public interface KnockCallback {
        void onKnockInfo(long textKnockTimes, long muyuallKnockTimes, long beadsKnockTimes);
    }
    //endregion

    // region 获取邀请域名
    public static void fetchInvitationHost(String uid, InviteHostCallback callback) {
        // Unlike the knock calls, this one does not check login, and uid must be non-null because
        // getBytes throws before any request is made.
        Map<String, String> params = new HashMap<>();
        params.put("lt", AppConfig.getLoginToken());
        params.put("type", "0");
        // The uid goes out Base64-encoded as longattr, and its bytes use the platform default
        // charset.
        params.put("longattr", Base64Util.encode(uid.getBytes()));
        HttpClient.request(ApiUrls.INVITATION_HOST, params, new HttpCallback() {
            @Override
            public void onFailure(String errMsg) {

            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if ("0".equals(jsonObject.optString("code"))) {
                            JSONObject jsonData = jsonObject.optJSONObject("data");
                            if (jsonData != null) {
                                JSONArray array = jsonData.optJSONArray("invitation_hosts");
                                if (array != null && array.length() > 0) {
                                    // Only the first host is used, with secret_query_str appended
                                    // directly and no separator added. A missing query string
                                    // leaves just the host, and an empty or absent array means no
                                    // callback.
                                    String url = array.opt(0) + jsonData.optString("secret_query_str");
                                    if (callback != null) {
                                        callback.onHostReceived(url);
                                    }
                                }
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }

    public interface InviteHostCallback {
        void onHostReceived(String host);
    }

    //endregion

    public interface SimpleCallback {
        void onDone();
    }
}
