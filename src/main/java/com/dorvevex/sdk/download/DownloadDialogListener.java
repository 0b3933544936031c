package com.dorvevex.sdk.download;

/**
 * Callbacks fired by DownloadApkConfirmDialog: onShow after the dialog is shown, onConfirm or
 * onCancel when it closes.
 */
public interface DownloadDialogListener {

    void onShow();

    void onConfirm();

    void onCancel();

}
