/*
 * Exposes native features to JavaScript in a web page through @JavascriptInterface methods.
 * Methods ending in Sync return a JSONObject (or nothing) at once, and methods ending in Async
 * receive a ResponseCallback, through which some of them answer with data, success or failure.
 * Handlers that take arguments read them from a nested "params" object and forward them to helpers
 * for account data, caching, navigation, downloads, payment and logging. The host Activity passed
 * to the constructor serves as context throughout. The only mutable state in the bridge itself is
 * userPageId, written by userPagePathAsync and read through getUserPageId.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.drarelin.business.app.account.bean.LoginInfo;
import com.drarelin.business.login.view.activity.LoginActivity;
import com.drarelin.business.main.manager.FoZhuManager;
import com.drarelin.business.nativeh5.dsbridge.ResponseCallback;
import com.drarelin.business.pay.WxPayState;
import com.drarelin.business.utils.PushSettingsUtils;
import com.drarelin.nianzhu.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppJsBridge {
    /**
     * Set only in the constructor; used as context for session lookups and navigation, and closed
     * by goBackAsync.
     */
    private Activity activity;
    /**
     * Null until userPagePathAsync arrives with a params object; "" if that object has no "id",
     * since optString defaults to the empty string.
     */
    private String userPageId;

    public AppJsBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * Flags go out as the strings "1" or "0" rather than JSON booleans, while isAccountBindWx
     * carries getInvitedFlag's value as is. The argument is ignored. All puts share one try block,
     * so if any getter throws, the keys added before it are still returned and the later ones are
     * missing.
     */
    @JavascriptInterface
    public JSONObject getInfoSync(JSONObject object) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nick", AccountSession.getInstance(activity).getNickname());
            jsonObject.put("image", AccountSession.getInstance(activity).getAvatarUrl());
            jsonObject.put("istourists", AccountSession.getInstance(activity).isGuest() ? "1" : "0");
            jsonObject.put("ver", AppInfo.getVersionName());
            jsonObject.put("isLogin", AppInfo.isLogin() ? "1" : "0");

            jsonObject.put("qid", AppInfo.getQid());
            jsonObject.put("position", AppInfo.getPosition());
            jsonObject.put("city", AppInfo.getCity());
            jsonObject.put("country", AppInfo.getCountry());
            jsonObject.put("inviteCode", AccountSession.getInstance(activity).getInviteCode());
            jsonObject.put("pushStatus", PushSettingsUtils.isPushEnabled(activity) ? "1" : "0");
            jsonObject.put("isAccountBindWx", AccountSession.getInstance(activity).getInvitedFlag());
            jsonObject.put("verifyCode", VerifyCodeSwitch.isEnabled() ? "1" : "0");
            jsonObject.put("appsubid", AppInfo.getAppSubId());
            // Both preferences default to true, so "1" is reported until a value has been stored.
            jsonObject.put("bgmOnoff", PreferenceStore.getBoolean("key_bg_music", true) ? "1" : "0");
            jsonObject.put("soundOnoff", PreferenceStore.getBoolean("key_drink_music", true) ? "1" : "0");
            jsonObject.put("isFirstOpen", FirstOpenChecker.isFirstOpen() ? "1" : "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The height comes from the application context held by AppContextHolder, not from the host
     * activity.
     */
    @JavascriptInterface
    public JSONObject getBarHeightSync(JSONObject object) {
        JSONObject jsonObject = new JSONObject();
        try {
            Context context = AppContextHolder.getContext();
            jsonObject.put("height", ScreenUtils.getStatusBarHeight(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns {} when package_list_and is missing or empty. A missing "params" object makes params
     * null, and the dereference throws a NullPointerException; the catch prints it and also yields
     * {}. Array entries are read with optString, so each is passed as its string form.
     */
    @JavascriptInterface
    public JSONObject appDownloadStatusSync(JSONObject object) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject params = object.optJSONObject("params");
            JSONArray arrays = params.optJSONArray("package_list_and");
            if (arrays != null && arrays.length() > 0) {
                List<String> pkgs = new ArrayList<>();
                for (int i = 0; i < arrays.length(); i++) {
                    pkgs.add(arrays.optString(i));
                }
                jsonObject.put("data", AppDownloadManager.getInstance().getStatuses(pkgs));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns "" when the key is absent. When bindAccid is "1" and a user is logged in, the
     * account id is appended to the key, so key "draft" with accid 42 reads "draft42". When nobody
     * is logged in, the plain key is used even if bindAccid is set.
     */
    @JavascriptInterface
    public JSONObject getCacheSync(JSONObject object) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject params = object.optJSONObject("params");
            String key = params.optString("key");
            boolean bindAccid = "1".equals(params.optString("bindAccid"));
            if (bindAccid && AppInfo.isLogin()) {
                key += AppInfo.getAccid();
            }
            jsonObject.put("result", H5CacheStore.getInstance().getString(key, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @JavascriptInterface
    public JSONObject getNetworkStatusSync(JSONObject object) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", AppInfo.getNetworkStatus());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Ignores the argument and returns nothing to the page.
     */
    @JavascriptInterface
    public void goToViewLoginSync(JSONObject object) {
        LoginActivity.start(activity);
    }

    /**
     * Builds the key with the same rule as getCacheSync, so a page must send the same bindAccid on
     * write and read to reach one entry. A missing value is stored as "".
     */
    @JavascriptInterface
    public void setCacheSync(JSONObject object) {
        try {
            JSONObject params = object.optJSONObject("params");
            String key = params.optString("key");
            String value = params.optString("value");
            boolean bindAccid = "1".equals(params.optString("bindAccid"));
            if (bindAccid && AppInfo.isLogin()) {
                key += AppInfo.getAccid();
            }
            H5CacheStore.getInstance().putString(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always sets the flag to true; this bridge offers no way to clear it.
     */
    @JavascriptInterface
    public void inviteStatusUpdateSync(JSONObject object) {
        AccountSession.getInstance(activity).setHaveInvited(true);
    }

    @JavascriptInterface
    public void h5LoadFinishSync(JSONObject object) {
        // 通知 h5 加载完成
        AppEventBus.getInstance().post(10);
    }

    @JavascriptInterface
    public void startLoadingSync(JSONObject object) {
        // 通知 h5 加载中
        AppEventBus.getInstance().post(9);
    }

    /**
     * Read-side counterpart of setAccountGoldInfoSync.
     */
    @JavascriptInterface
    public JSONObject getAccountGoldInfoSync(JSONObject object) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("moneyChange", GoldManager.getInstance().isMoneyChange() ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Only a value whose string form is "1" sets the flag, and optString turns a number 1 into
     * "1". Any other value, including "true" or a missing key, clears it.
     */
    @JavascriptInterface
    public void setAccountGoldInfoSync(JSONObject object) {
        try {
            JSONObject params = object.optJSONObject("params");
            boolean moneyChange = "1".equals(params.optString("moneyChange"));
            GoldManager.getInstance().setMoneyChange(moneyChange);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets vip to true without reading the argument.
     */
    @JavascriptInterface
    public void setVipSync(JSONObject object) {
        try {
            AccountSession.getInstance(activity).setVip(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goBackAsync(JSONObject object, final ResponseCallback callback) {
        activity.finish();
    }

    /**
     * Renames keys for NavigationHelper: barColor becomes title_bar_bg and back becomes
     * title_bar_back. optBoolean yields false when back is missing. Nothing happens without
     * params.
     */
    @JavascriptInterface
    public void openNewWebViewAsync(JSONObject object, final ResponseCallback callback) {
        JSONObject params = object.optJSONObject("params");
        if (params != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", params.optString("url"));
            bundle.putString("title_bar_bg", params.optString("barColor"));
            bundle.putBoolean("title_bar_back", params.optBoolean("back"));

            NavigationHelper.openH5Page(activity, bundle);
        }
    }

    /**
     * Passes the raw message, not just its params, together with the callback.
     */
    @JavascriptInterface
    public void nativeRequestAsync(JSONObject object, final ResponseCallback callback) {
        NativeRequestHandler.handle(object, callback);
    }

    @JavascriptInterface
    public void uploadErrorLogAsync(JSONObject object, final ResponseCallback callback) {
        JSONObject params = object.optJSONObject("params");
        if (params != null) {
            String socketype = params.optString("socketype");
            String errorInterfaceUrl = params.optString("errorInterfaceUrl");
            String errormsg = params.optString("errormsg");
            ErrorLogReporter.report(socketype, errorInterfaceUrl, errormsg);
        }
    }

    /**
     * Fields are passed in a different order from the one they are read in: acttype goes second
     * and an empty string fills the fourth slot.
     */
    @JavascriptInterface
    public void uploadActivityLogAsync(JSONObject object, final ResponseCallback callback) {
        JSONObject params = object.optJSONObject("params");
        if (params != null) {
            String actentryid = params.optString("actentryid");
            String actid = params.optString("actid");
            String materialid = params.optString("materialid");
            String type = params.optString("type");
            String acttype = params.optString("acttype");
            Analytics.record(actentryid, acttype, actid, "", materialid, type);
        }
    }

    /**
     * Toasts only a non-empty msg; a missing params or msg does nothing.
     */
    @JavascriptInterface
    public void toastAsync(JSONObject object, final ResponseCallback callback) {
        JSONObject params = object.optJSONObject("params");
        if (params != null) {
            String msg = params.optString("msg");
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(msg);
            }
        }
    }

    /**
     * The text is copied even when empty, and a toast appears only if msg is non-empty, so a page
     * can copy silently by leaving out msg.
     */
    @JavascriptInterface
    public void copyAsync(JSONObject object, final ResponseCallback callback) {
        JSONObject params = object.optJSONObject("params");
        if (params != null) {
            String text = params.optString("text");
            ClipboardUtils.copyText(activity, text);
            String msg = params.optString("msg");
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(msg);
            }
        }
    }

    /**
     * Answers the page from the login callback. On success the profile fields are sent as data
     * under the names name, icon, openId and unionID. On failure only errorMsg is forwarded, and
     * the error type and code are dropped.
     */
    @JavascriptInterface
    public void wxAuthorizeAsync(JSONObject object, final ResponseCallback callback) {
        WxLoginManager.getInstance().login(new WxAuthorizeCallback() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("name", loginInfo.getNickname());
                    jsonObject.put("icon", loginInfo.getFigureurl());
                    jsonObject.put("openId", loginInfo.getOpenId());
                    jsonObject.put("unionID", loginInfo.getUnionid());
                    callback.onSuccessWithData(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorType, int errorCode, String errorMsg) {
                callback.onFail(errorMsg);
            }
        });
    }

    /**
     * Without params the page receives no reply; otherwise openLiteApp answers with 1 or 0.
     */
    @JavascriptInterface
    public void openLiteAppAsync(JSONObject object, final ResponseCallback callback) {
        JSONObject params = object.optJSONObject("params");
        if (params != null) {
            String path = params.optString("path");
            String originalId = params.optString("originalId");
            openLiteApp(callback, path, originalId);
        }
    }

    /**
     * A non-empty url takes priority and is opened in a browser, so pkgName is only used when url
     * is empty. Either outcome is reported through the callback.
     */
    @JavascriptInterface
    public void toOpenAppAsync(JSONObject object, final ResponseCallback callback) {
        JSONObject params = object.optJSONObject("params");
        if (params != null) {
            String url = params.optString("url");
            String pkgName = params.optString("pkgName");
            String needAwakeLog = params.optString("needAwakeLog");

            boolean success;
            if (!TextUtils.isEmpty(url)) {
                success = NavigationHelper.openUrlInBrowser(activity, url);
            } else {
                success = NavigationHelper.launchApp(activity, pkgName);
            }
            if (success) {
                callback.onSuccess();
            } else {
                callback.onFail("唤醒失败");
            }
        }
    }

    /**
     * Each call overwrites the stored id; a call without params leaves it unchanged.
     */
    @JavascriptInterface
    public void userPagePathAsync(JSONObject object, final ResponseCallback callback) {
        JSONObject params = object.optJSONObject("params");
        if (params != null) {
            userPageId = params.optString("id");
        }
    }

    /**
     * Maps type 1 to the main page, 2 to the music list, 3 to the square and 4 to the default
     * page. Any other value does nothing, including a missing type, which optInt reads as 0.
     * getJSONObject throws JSONException when params is absent, and the catch prints it.
     */
    @JavascriptInterface
    public void changeToAppPageAsync(JSONObject object, final ResponseCallback callback) {
        try {
            JSONObject params = object.getJSONObject("params");
            if (params != null) {
                int type = params.optInt("type");
                switch (type) {
                    case 1:
                        NavigationHelper.openMainPage(activity);
                        break;
                    case 2:
                        NavigationHelper.openMusicList(activity);
                        break;
                    case 3:
                        NavigationHelper.openSquare(activity);
                        break;
                    case 4:
                        NavigationHelper.openDefaultPage(activity);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void changeSkinAsync(JSONObject object, final ResponseCallback callback) {
        try {
            JSONObject params = object.getJSONObject("params");
            if (params != null) {
                int mode = params.optInt("mode");
                String skinID = params.optString("skinID");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing id reaches showLuckCharm as 0. An absent params object throws in getJSONObject,
     * and the catch prints it.
     */
    @JavascriptInterface
    public void openSetCharacterAsync(JSONObject object, final ResponseCallback callback) {
        try {
            JSONObject params = object.getJSONObject("params");
            if (params != null) {
                int id = params.optInt("id");
                String middle_title = params.optString("middle_title");
                LuckCharmManager.getInstance().showLuckCharm(activity, id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing id stores 0.
     */
    @JavascriptInterface
    public void setBgAsync(JSONObject object, final ResponseCallback callback) {
        try {
            JSONObject params = object.getJSONObject("params");
            if (params != null) {
                int id = params.optInt("id");
                LuckCharmManager.getInstance().setBgId(id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers at once with whatever the static pollingData holds at call time.
     */
    @JavascriptInterface
    public void getPollingDataAsync(JSONObject object, final ResponseCallback callback) {
        callback.onSuccessWithData((Object) PollingDataHolder.pollingData);
    }

    @JavascriptInterface
    public void userLogOffAsync(JSONObject object, final ResponseCallback callback) {
        NavigationHelper.openHomePage();
        ToastUtils.show(R.string.an);
    }

    /**
     * Here the parameter named params is the whole message, and data is its nested params object.
     * If that object is absent, data.optString throws a NullPointerException, which is caught and
     * printed.
     */
    @JavascriptInterface
    public void downloadAppAsync(JSONObject params, final ResponseCallback callback) {
        try {
            JSONObject data =  params.optJSONObject("params");
            String url = data.optString("url");
            String pkg = data.optString("pkg");

            DownloadRequest request = new DownloadRequest();
            request.setUrl(url);
            request.setPackageName(pkg);
            AppDownloadManager.getInstance().startDownload(activity, request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * data is passed to the checker even when it is null, and the checker's result is sent as
     * data.
     */
    @JavascriptInterface
    public void toGetAppInstallStatusAsync(JSONObject params, final ResponseCallback callback) {
        try {
            JSONObject data =  params.optJSONObject("params");
            JSONObject result = new PackageStatusChecker().buildStatusJson(data);
            callback.onSuccessWithData(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void installAppV2Async(JSONObject params, final ResponseCallback callback) {
        try {
            JSONObject data =  params.optJSONObject("params");
            if (data != null) {
                String apkPath = data.optString("apkPath");
                String packageName = data.optString("package_name");
                AppDownloadManager.getInstance().installApk(activity, apkPath, packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the whole message and the callback to a new PictureSaver.
     */
    @JavascriptInterface
    public void savePictureAsync(JSONObject params, final ResponseCallback callback) {
        new PictureSaver(activity, params, callback).save();
    }

    /**
     * Hands the whole message to ShareHelper; the callback is not passed on.
     */
    @JavascriptInterface
    public void shareAsync(JSONObject params, final ResponseCallback callback) {
        new ShareHelper().share(activity, params);
    }

    @JavascriptInterface
    public void goPushViewAsync(JSONObject params, final ResponseCallback callback) {
        PushSettingsUtils.openPushSettings(activity);
    }

    /**
     * Only when the pay request is sent does this reset WxPayState.paySuccess and store the
     * decoded wx_result_url in WxPayState.resultUrl. If sending fails, a toast is shown and both
     * static fields keep their earlier values.
     */
    @JavascriptInterface
    public void wxPayAsync(JSONObject params, final ResponseCallback callback) {
        try {
            JSONObject data =  params.optJSONObject("params");
            if (data != null) {
                String partnerId = data.optString("partnerid");
                String prepayId = data.optString("prepayid");
                String nonceStr = data.optString("noncestr");
                String timestamp = data.optString("timestamp");
                String sign = data.optString("sign");
                String packageValue = data.optString("packageValue");
                String result_urls = data.optString("wx_result_url");

                boolean success = new WxPayState().sendPayRequest(partnerId, prepayId, nonceStr, timestamp, sign, packageValue);
                if (!success) {
                    ToastUtils.show("唤醒微信失败,请重试");
                } else {
                    WxPayState.paySuccess = false;
                    // paySuccess is already false before decoding. If wx_result_url is malformed,
                    // Base64.decode throws IllegalArgumentException, the catch prints it, and
                    // resultUrl keeps its old value.
                    WxPayState.resultUrl = new String(Base64.decode(result_urls, Base64.DEFAULT));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the FoZhuManager recorder when isOn is 0, and a missing isOn is also read as 0. Any
     * other value leaves the recorder running.
     */
    @JavascriptInterface
    public void autoHitAsync(JSONObject params, final ResponseCallback callback) {
        try {
            JSONObject data =  params.optJSONObject("params");
            if (data != null) {
                int isOn = data.optInt("isOn");
                boolean on = isOn == 0;
                if (on) {
                    FoZhuManager.canRecord().stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always answers, sending 1 or 0 as data, so a failed open reaches the page as data and not
     * through onFail.
     */
    private void openLiteApp(ResponseCallback callback, String path, String originalId) {
        boolean success = LiteAppOpener.open(activity, path, originalId);
        callback.onSuccessWithData(success ? 1 : 0);
    }

    /**
     * Null until userPagePathAsync has delivered a params object.
     */
    public String getUserPageId() {
        return userPageId;
    }
}
