/*
 * Handles privacy consent before startup. If consent is already recorded, the callback runs at
 * once. Otherwise a PrivacyPolicyDialog is shown after 300 ms. Agreeing stores the flag, runs
 * AppInitializer and SdkStartup, calls back, and starts SdkBootstrap 5 s later. Refusing ends the
 * process.
 */
package com.drarelin.business.main.manager;

import android.app.Activity;

import com.drarelin.common.provider.GlobalProvider;
import com.xyz.sdk.e.core.R;

import unnamed.AppInfo;
import unnamed.AppInitializer;
import unnamed.PreferenceStore;
import unnamed.PrivacyPolicyDialog;
import unnamed.SdkBootstrap;
import unnamed.SdkStartup;
import unnamed.ThreadUtils;

/**
 * 隐私政策对话框 Helper。
 * 逻辑：检查是否已同意 → 未同意则弹出对话框 → 同意后进行初始化。
 */
public class PrivacyDialogHelper {

    /**
     * 检查并展示隐私政策对话框
     *
     * @param activity    宿主 Activity
     * @param callback    用户同意后的回调
     */
    public static void showIfNeeded(Activity activity, PrivacyCallback callback) {
        // Already agreed: only the callback runs, and no initialisation is started from here.
        if (AppInfo.isPrivacyAgreed()) {
            PrivacyCallback cb = callback;
            if (cb != null) {
                cb.onAgree();
            }
            return;
        }
        showPrivacyDialog(activity, callback);
    }

    private static void showPrivacyDialog(Activity activity, PrivacyCallback callback) {
        PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(activity, R.style.CommonDialog);
        privacyPolicyDialog.setListener(new PrivacyPolicyDialog.Listener() {
            @Override
            public void onAgree() {
                // 用户同意隐私政策
                privacyPolicyDialog.dismiss();
                // Stored locally under the app key and, just below, under a separate key through
                // GlobalProvider.
                PreferenceStore.putBoolean("key_agree_app_privacy_policy", true);
                // 告知其他进程同意了隐私政策, 就可以在其他进程读取到该 sp 的缓存值
                GlobalProvider.putString((activity.getApplicationContext()), "key_agree_privacy_policy", "1");
                // AppInitializer and SdkStartup run before the callback. SdkBootstrap waits 5 s
                // on the main thread.
                AppInitializer.init();
                SdkStartup.init2(activity.getApplication());
                if (callback != null) {
                    // Runs after both init calls and before SdkBootstrap.initSdk.
                    callback.onAgree();
                }

                // 延迟初始化
                ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SdkBootstrap.initSdk();
                    }
                }, 5000);
            }

            @Override
            public void onDisagree() {
                privacyPolicyDialog.dismiss();
                // 用户不同意隐私政策，退出APP
                System.exit(0);
            }
        });
        // Shown on the main handler after 300 ms. If show() throws, the exception is only logged,
        // and neither choice is ever reported.
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    privacyPolicyDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 300);
    }

    public interface PrivacyCallback {
        void onAgree();
    }
}
