package unnamed;

import android.app.Activity;

import com.drarelin.business.app.account.bean.LoginInfo;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the third-party sign-in SDK (platform 3), which cannot be had: it signs in at once
 * as this install's own user, an id kept in the preferences.
 */
public class ThirdPartyLoginManager {
    private static final ThirdPartyLoginManager INSTANCE = new ThirdPartyLoginManager();

    public static ThirdPartyLoginManager getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity, BindCallback callback) {
        String openId = PreferenceStore.getString("third_party_open_id", "");
        if (openId.isEmpty()) {
            openId = UUID.randomUUID().toString();
            PreferenceStore.putString("third_party_open_id", openId);
        }
        try {
            String nickname = "用户" + openId.substring(0, 6);
            callback.onSuccess(JsonParser.fromJson(new JSONObject().put("type", 3).put("openId", openId)
                    .put("nickname", nickname).put("account", nickname).toString(), LoginInfo.class));
        } catch (Exception e) {
            callback.onFailure(3, -1, String.valueOf(e.getMessage()));
        }
    }
}
