/*
 * Decides whether to show the home pop-up. showHomeDialog asks the HOME_DIALOG API and takes the
 * first entry of "data" when "code" is "0". showDialogIfDue applies the entry's popup_type rule,
 * shows a HomeDialog if the rule allows it, and reports the result to the callback. Per-dialog
 * counters and timestamps are kept in PreferenceStore, with the dialog id appended to each key.
 * Some early exits return without calling the callback at all.
 */
package com.drarelin.business.main.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.drarelin.common.bean.HomeDialogInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.AppInfo;
import unnamed.ClipboardUtils;
import unnamed.FeatureSwitch;
import unnamed.HomeDialog;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.JsonParser;
import unnamed.PreferenceStore;
import unnamed.TimeUtils;
import unnamed.UpdateTypeMapper;

/**
 * 首页弹窗管理类。
 *
 * <p>管理三种弹窗类型：</p>
 * <ol>
 *   <li>每次都弹</li>
 *   <li>每天限制次数 — 当天最多展示 N 次，跨天重置计数</li>
 *   <li>每天第一次 — 同一天内只展示一次</li>
 * </ol>
 *
 * <p>弹窗内容从 API 获取（ApiUrls.HOME_DIALOG）。</p>
 *
 * <p>通过 DialogResultCallback 通知调用方是否展示了弹窗。</p>
 */
public class HomeDialogManager {

    private static volatile HomeDialogManager instance;

    /**
     * Matched against popup_type; any other value, including the default 0 for unparsable input,
     * shows nothing.
     */
    private final int TYPE_ALWAYS = 1;
    private final int TYPE_LIMITED_COUNT = 2;
    private final int TYPE_FIRST_OF_DAY = 3;
    /**
     * Prefixes only; info.getId() is appended, so each dialog keeps separate counters.
     */
    private final String keyFirstOfDay = "key_show_first_of_day";
    private final String keyLastTime = "key_show_last_time";
    private final String keyHowMany = "key_show_how_many";
    private final String keyOncePeriod = "key_show_once_period";

    /**
     * Public, so more instances can exist, but all state is in PreferenceStore and is shared.
     */
    public HomeDialogManager() {
    }

    public static HomeDialogManager getInstance() {
        if (instance == null) {
            synchronized (HomeDialogManager.class) {
                if (instance == null) {
                    instance = new HomeDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * 触发首页弹窗展示逻辑。
     * 从 API 获取弹窗数据，根据 popup_type 判断是否展示。
     *
     * @param activity 宿主 Activity
     * @param callback 结果回调，通知是否展示了弹窗
     */
    public void showHomeDialog(Activity activity, DialogResultCallback callback) {
        // These two exits and an invalid activity return without calling the callback, so the
        // caller must not wait for a result.
        if (FeatureSwitch.isDialogBlocked()) {
            return;
        }
        if (!AppInfo.isHomeDialogAllowed()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("lt", AppInfo.getLt());
        // Sent with the "lt" value. On failure the callback gets false.
        HttpClient.request(ApiUrls.HOME_DIALOG, params, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                HomeDialogInfo info = null;
                try {
                    JSONObject object = new JSONObject(content);
                    if ("0".equals(object.optString("code"))) {
                        String data_json = object.optString("data");
                        if (!TextUtils.isEmpty(data_json)) {
                            // Only the first dialog in the list is used.
                            List<HomeDialogInfo> list_home_dialog = JsonParser.fromJsonList(data_json, HomeDialogInfo.class);
                            if (list_home_dialog != null && list_home_dialog.size() > 0) {
                                info = list_home_dialog.get(0);
                            }
                        }

                    }
                } catch (Exception ex) {
                    // A parse error leaves info null, which leads to callback false.
                    ex.printStackTrace();
                }
                showDialogIfDue(activity, info, callback);
            }

            @Override
            public void onFailure(String ex) {
                // 请求失败，通知无弹窗
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }

    /**
     * 根据 API 返回结果判断是否展示弹窗。
     * 根据 popup_type 分三种显示策略：
     * <ul>
     *   <li>Type 1：每次都展示</li>
     *   <li>Type 2：每天限制展示次数，跨天重置计数</li>
     *   <li>Type 3：每天展示第一次</li>
     * </ul>
     */
    private void showDialogIfDue(Activity activity, HomeDialogInfo info, DialogResultCallback callback) {
        if (ClipboardUtils.isActivityInvalid(activity)) {
            return;
        }
        // A missing entry, or one without an image, reports false.
        if (info == null || TextUtils.isEmpty(info.getImg())) {
            if (callback != null) callback.onResult(false);
            return;
        }
        boolean showDialog = false;
        int type = UpdateTypeMapper.parseIntOrDefault(info.getPopup_type(), 0);

        //判断是否弹窗
        if (TYPE_ALWAYS == type) {
            showDialog = true;
        } else if (TYPE_LIMITED_COUNT == type) {
            String key_show_how_many = keyHowMany + info.getId();
            String key_show_last_time = keyLastTime + info.getId();
            // Reset on a new day. For example, with num 2 the first show moves the count from 0 to
            // 1 and the second from 1 to 2. A third attempt on the same day is refused, and the
            // next day starts again from 0.
            boolean isSameDay = TimeUtils.isToday(PreferenceStore.getLong(key_show_last_time, 0L));
            if (!isSameDay) {
                PreferenceStore.putInt(key_show_how_many, 0);
            }
            int how_many_once_period = UpdateTypeMapper.parseInt(info.getNum());
            int how_many = PreferenceStore.getInt(key_show_how_many, 0);
            if (how_many < how_many_once_period) {
                PreferenceStore.putInt(key_show_how_many, how_many+ 1);
                // The timestamp changes only when the dialog is shown, so days with no show don't
                // advance it.
                PreferenceStore.putLong(key_show_last_time, System.currentTimeMillis());
                showDialog = true;
            }
        } else if (TYPE_FIRST_OF_DAY == type) {
            String key = keyFirstOfDay + info.getId();
            // Shown only when the stored time is not today. The new time written here blocks the
            // rest of the day.
            boolean isSameDay = TimeUtils.isToday(PreferenceStore.getLong(key, 0L));
            if (!isSameDay) {
                PreferenceStore.putLong(key, System.currentTimeMillis());
                showDialog = true;
            }
        }
        if (showDialog){
            HomeDialog dialog_home = new HomeDialog.Builder(activity, 0)
                    .setInfo(info)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    })
                    .create(); // 创建弹窗
            dialog_home.show();
        }
        // Called after show(), with true only when a dialog was created.
        if (callback != null) {
            callback.onResult(showDialog);
        }
    }

    public interface DialogResultCallback {
        /**
         * @param showed 是否展示了弹窗
         */
        void onResult(boolean showed);
    }
}
