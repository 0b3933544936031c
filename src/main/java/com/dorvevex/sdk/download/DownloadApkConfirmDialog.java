package com.dorvevex.sdk.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.dorvevex.sdk.activity.PermissionDetailActivity;
import com.dorvevex.sdk.activity.PrivacyActivity;
import com.xyz.sdk.e.common.IImageLoader;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.eventbus.EventBus;
import com.xyz.sdk.e.eventbus.Subscribe;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IDensityUtils;

import unnamed.AdInfo;

/**
 * Confirmation dialog shown before an APK download. It subscribes to EventBus when constructed and
 * unsubscribes when dismissed, so every instance must be dismissed to be released.
 */
public class DownloadApkConfirmDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private DownloadDialogListener listener;
    private TextView confirmButton;
    private TextView cancelButton;
    private boolean landscape;
    private AdInfo taskInfo;

    public DownloadApkConfirmDialog(Activity context, AdInfo taskInfo, DownloadDialogListener listener) {
        super(context, R.style.DownloadConfirmDialogFullScreen);
        this.activity = context;
        this.listener = listener;
        this.taskInfo = taskInfo;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        initViews();
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        // Heights up to 323dp get the landscape layout. getScreenHeight uses real metrics, so
        // system bars count towards the height.
        landscape = getScreenHeight() <= CM.use(IDensityUtils.class).dp2px(activity, 323F);
        if (landscape) {
            setContentView(R.layout.xm_download_confirm_dialog_land);
        } else {
            setContentView(R.layout.xm_download_confirm_dialog);
        }

        confirmButton = findViewById(R.id.tv_download_confirm);
        confirmButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.tv_download_cancel);
        cancelButton.setOnClickListener(this);

        ImageView iconView = findViewById(R.id.iv_app_icon);
        // An empty icon URL falls back to the bundled default icon instead of calling the image
        // loader.
        if (!TextUtils.isEmpty(taskInfo.getIconUrl())) {
            CM.use(IImageLoader.class).loadImage(activity, iconView, taskInfo.getIconUrl(), 0, 0, 0);
        } else {
            iconView.setImageResource(R.drawable.xm_default_app_icon);
        }

        TextView tvAppName = findViewById(R.id.tv_app_name);
        if (TextUtils.isEmpty(taskInfo.getAppName())) {
            tvAppName.setText("应用详情"); // 如果没有应用名，显示默认标题
        } else {
            tvAppName.setText(taskInfo.getAppName());
        }

        TextView tvVersion = findViewById(R.id.tv_app_version);
        if (TextUtils.isEmpty(taskInfo.getVersionName())) {
            tvVersion.setText("版本号：暂无"); // 如果没有版本号，显示默认值
        } else {
            tvVersion.setText(taskInfo.getVersionName());
        }

        TextView tvDeveloper = findViewById(R.id.tv_app_developer);
        if (TextUtils.isEmpty(taskInfo.getDeveloperName())) {
            tvDeveloper.setText("开发者：补充中，可于应用官网查看");
        } else {
            tvDeveloper.setText(taskInfo.getDeveloperName());
        }

        // The divider is hidden together with whichever link is missing, so it only appears when
        // both links are shown.
        LinearLayout llPermission = findViewById(R.id.ll_permission);
        TextView tvPermission = findViewById(R.id.tvPermission);
        View divider = findViewById(R.id.permission_divider);
        TextView tvPrivacy = findViewById(R.id.tvPrivacy);

        String permissionUrl = taskInfo.getPermissionUrl();
        String privacyUrl = taskInfo.getPrivacyUrl();

        // 设置点击事件
        tvPermission.setOnClickListener(this);
        // Listeners are attached even when the views end up hidden, and a view set to GONE
        // receives no clicks.
        tvPrivacy.setOnClickListener(this);

        // 根据 URL 可用性设置可见性
        if (TextUtils.isEmpty(permissionUrl) && TextUtils.isEmpty(privacyUrl)) {
            // 如果两个 URL 都不存在，隐藏整个权限区域
            llPermission.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(permissionUrl)) {
            // 没有应用权限 URL，隐藏分隔线和"应用权限"
            divider.setVisibility(View.GONE);
            tvPermission.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(privacyUrl)) {
            // 没有隐私安全 URL，隐藏分隔线和"隐私安全"
            divider.setVisibility(View.GONE);
            tvPrivacy.setVisibility(View.GONE);
        }

        // This replaces any dismiss listener set earlier. A later setOnDismissListener call would
        // drop the EventBus unregister.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().unregister(DownloadApkConfirmDialog.this);
            }
        });
    }

    /***
     * 获取屏幕物理高度
     */
    public int getScreenHeight() {
        // getRealMetrics reports the full physical display size rather than the area left by
        // system decorations.
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }

    @Override
    public void cancel() {
        // Back press and outside touches arrive here. The cancel button calls dismiss() instead,
        // so onCancel fires only once per close.
        super.cancel();

        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_download_confirm) {
            if (listener != null) {
                listener.onConfirm();
            }

            dismiss();
        } else if (id == R.id.tv_download_cancel) {
            if (listener != null) {
                listener.onCancel();
            }

            dismiss();
        } else if (id == R.id.tvPermission) {
            // 应用权限
            Intent intent = new Intent(activity, PermissionDetailActivity.class);
            // The ad info is handed over through a static setter rather than the intent, and it
            // must be set before the activity starts.
            PermissionDetailActivity.setAdInfo(taskInfo);
            activity.startActivity(intent);
        } else if (id == R.id.tvPrivacy) {
            // 隐私安全
            Intent intent = new Intent(activity, PrivacyActivity.class);
            // Only the privacy URL travels in the intent, under the extra key "url".
            intent.putExtra("url",taskInfo.getPrivacyUrl());
            activity.startActivity(intent);
        }
    }

    /**
     * Any DownloadStub posted on the bus closes this dialog, whichever download it refers to.
     */
    @Subscribe(threadMode = 1) @Keep
    public void onDownloadStart(DownloadStub event) {
        dismiss();
    }

    @Override protected void onStart() {
        final Window window = getWindow();
        // Clearing the decor padding lets the width set below become the visible width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attrs = window.getAttributes();
        if (landscape) {
            // 277dp in landscape and 321dp otherwise, chosen to match the two layouts picked in
            // initViews.
            attrs.width = CM.use(IDensityUtils.class).dp2px(activity, 277F);
        } else {
            attrs.width = CM.use(IDensityUtils.class).dp2px(activity, 321F);
        }
        attrs.gravity = Gravity.CENTER;
        attrs.dimAmount = 0.5f;

        window.setAttributes(attrs);

        // Registered on every onStart, replacing any other show listener. The empty catch keeps a
        // failing animation reset from breaking show.
        setOnShowListener(new OnShowListener() {
            @Override public void onShow(DialogInterface dialog) {
                try {
                    window.setWindowAnimations(0);
                } catch (Throwable t) {}
            }
        });
    }

    @Override
    public void show() {
        // The listener is told only after super.show() has returned.
        super.show();

        if (listener != null) {
            listener.onShow();
        }
    }
}
