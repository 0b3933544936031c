package com.dorvevex.sdk.download;

import android.app.Activity;

import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.components.CM;

import unnamed.AdEventReporter;
import unnamed.AdInfo;
import unnamed.SdkCore;

public class ConfirmDialogManager {
    /**
     * volatile is required for the double-checked locking in getInstance().
     */
    private static volatile ConfirmDialogManager instance;
    private AdInfo task;
    private DownloadApkConfirmDialog dialog;
    private final DownloadDialogListener listener = new DownloadDialogListener() {
        @Override
        public void onShow() {
            // task is cleared after confirm or cancel, so these callbacks rely on show2 having set
            // it.
            AdEventReporter.report(25, task);
            DownloadDialogListener listener = task.getDialogListener();
            if (listener != null) {
                listener.onShow();
            }
        }

        @Override
        public void onConfirm() {
            AdEventReporter.report(26, task);
            DownloadDialogListener listener = task.getDialogListener();
            if (listener != null) {
                listener.onConfirm();
            }
            // Clearing the flag before re-entering download keeps startNewTask from opening this
            // dialog again.
            task.setNeedsConfirm(false);
            SdkCore.getInstance().download(task);
            task = null;
        }

        @Override
        public void onCancel() {
            AdEventReporter.report(27, task);
            DownloadDialogListener listener = task.getDialogListener();
            if (listener != null) {
                listener.onCancel();
            }
            task = null;
        }
    };

    public static ConfirmDialogManager getInstance() {
        if (instance == null) {
            synchronized (ConfirmDialogManager.class) {
                if (instance == null) {
                    instance = new ConfirmDialogManager();
                }
            }
        }
        return instance;
    }

    public void show2(AdInfo sdkTask) {
        if (sdkTask == null) {
            return;
        }
        // Only one dialog is kept. A previous one is dismissed without a cancel callback, and its
        // task is replaced.
        if (dialog != null) {
            dialog.dismiss();
        }
        this.task = sdkTask;
        // The dialog is attached to whichever activity is on top when this is called.
        final Activity activity = CM.use(IActivityLifecycleObservable.class).foregroundActivity();
        dialog = new DownloadApkConfirmDialog(activity, task, listener);
        dialog.show();
    }
}
