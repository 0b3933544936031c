package unnamed;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * WeChat sign-in (platform 2) through the WeChat SDK. Without WeChat on the device the login fails
 * at once. WeChat answers a sent request at the app's wxapi entry activity.
 */
public class WxLoginManager {
    private static final WxLoginManager INSTANCE = new WxLoginManager();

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
        if (!api.sendReq(req)) {
            callback.onFailure(2, -2, "唤醒微信失败");
        }
    }
}
