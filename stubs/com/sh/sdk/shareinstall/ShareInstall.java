package com.sh.sdk.shareinstall;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.sh.sdk.shareinstall.listener.AppGetInstallListener;

/**
 * Stand-in for the ShareInstall attribution SDK. The install parameters are what the sharing
 * page left on the clipboard ("" when nothing was left); they are read once, on the first call
 * after init.
 */
public class ShareInstall {
    private static final ShareInstall INSTANCE = new ShareInstall();
    private Context context;
    private String params;

    public static ShareInstall getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void getInstallParams(AppGetInstallListener listener) {
        if (params == null) {
            params = "";
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                params = clip.getItemAt(0).getText().toString();
            }
        }
        listener.onGetInstallFinish(params);
    }
}
