package unnamed;

import com.drarelin.business.app.account.bean.LoginInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONObject;

/**
 * WeChat sign-in (platform 2) through the WeChat SDK. Without WeChat on the device the login fails
 * at once. WeChat answers a sent request at the app's wxapi entry activity, which hands the answer
 * to {@link #onResp} for the callback of the last login.
 */
public class WxLoginManager {
    private static final WxLoginManager INSTANCE = new WxLoginManager();
    private BindCallback waiting;

    public static WxLoginManager getInstance() {
        return INSTANCE;
    }

    public void login(BindCallback callback) {
        IWXAPI api = WxApiManager.getInstance(AppContextHolder.getContext()).getApi();
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("请安装微信");
            callback.onFailure(2, -1, "WeChat is not installed");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        waiting = callback;
        if (!api.sendReq(req)) {
            waiting = null;
            callback.onFailure(2, -2, "唤醒微信失败");
        }
    }

    /** WeChat's answer to the last login: its auth code goes on as the login's openId, which the server checks. */
    public void onResp(SendAuth.Resp resp) {
        BindCallback callback = waiting;
        waiting = null;
        if (callback == null) {
            return;
        }
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            callback.onFailure(2, resp.errCode, resp.errStr);
            return;
        }
        callback.onSuccess(JsonParser.fromJson("{\"type\":2,\"openId\":" + JSONObject.quote(resp.code) + "}", LoginInfo.class));
    }
}
