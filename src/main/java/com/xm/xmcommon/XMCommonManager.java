package com.xm.xmcommon;

import android.content.Context;
import android.text.TextUtils;

import com.xm.xmcommon.business.helper.XMBeinsHelper;
import com.xm.xmcommon.interfaces.IAttributionInfoCallback;

import unnamed.AppContextHolder;

/**
 * Keeps the install attribution: the ShareInstall data of the first launch (in the
 * "xm_common" preferences) and answers it, encoded for the server, to attribution requests.
 */
public class XMCommonManager {
    private static final XMCommonManager INSTANCE = new XMCommonManager();

    public static XMCommonManager getInstance() {
        return INSTANCE;
    }

    public void handleShareInstallData(Context context, String value) {
        context.getSharedPreferences("xm_common", Context.MODE_PRIVATE).edit()
                .putString("share_install_data", value).apply();
    }

    /** Fails while no attribution data was handed over (or it was empty). */
    public void fetchAttributionInfo(IAttributionInfoCallback callback) {
        String data = AppContextHolder.getContext().getSharedPreferences("xm_common", Context.MODE_PRIVATE)
                .getString("share_install_data", null);
        if (TextUtils.isEmpty(data)) {
            callback.onFail();
        } else {
            callback.onSuccess(data, XMBeinsHelper.eps(data));
        }
    }
}
