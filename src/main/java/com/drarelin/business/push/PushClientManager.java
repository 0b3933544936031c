/*
 * Holds the push client id and posts it to the server's bind or unbind URL. The id arrives from
 * AppPushIntentService, and both requests are skipped until it is set. HttpClient delivers replies
 * to the anonymous callbacks.
 */
package com.drarelin.business.push;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.AppEventBus;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.NotifyMessage;

/**
 * A lazy singleton whose constructor registers it on AppEventBus, so login and logout events bind or
 * unbind the stored client id.
 */
public class PushClientManager implements Observer {
    private String clientId;

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile PushClientManager instance;

    private PushClientManager() {
        // Because registration happens here, bus events are only received after getInstance has
        // been called at least once.
        AppEventBus.getInstance().addObserver(this);
    }

    public static PushClientManager getInstance() {
        if (instance == null) {
            synchronized (PushClientManager.class) {
                if (instance == null) {
                    instance = new PushClientManager();
                }
            }
        }
        return instance;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * source names the trigger sent to the server: "open" when the SDK reports an id, "login"
     * after a login event.
     */
    public void bindClient(String source) {
        // With a null or empty id nothing is sent. A login before the SDK reports an id therefore
        // does not bind; the later id callback binds with "open".
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        Map<String, String> params = new HashMap();
        params.put("clientId", clientId);
        params.put("source", source);
        HttpClient.post(ApiUrls.BIND_URL, params, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.optString("code");
                    if ("1001".equals(code)) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    public void unbindClient() {
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        // The same id is sent with source "logout". The local clientId is kept, so a later login
        // can bind it again.
        Map<String, String> params = new HashMap();
        params.put("source", "logout");
        params.put("removeAlias", "true");
        params.put("clientId", clientId);
        HttpClient.post(ApiUrls.UNBIND_URL, params, new HttpCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    public void update(Observable observable, Object o) {
        // Non-NotifyMessage notifications are ignored. Type 2 binds with source "login", type 5
        // unbinds, and any other type does nothing.
        if (o != null && (o instanceof NotifyMessage)) {
            int type = ((NotifyMessage)o).getType();
            switch (type) {
                case 2:
                    bindClient("login");
                    break;
                case 5:
                    unbindClient();
                    break;
            }
        }
    }
}
