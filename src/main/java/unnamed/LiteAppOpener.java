package unnamed;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/** Opens a WeChat mini program; false when WeChat does not take the request. */
public class LiteAppOpener {
    public static boolean open(Activity activity, String path, String originalId) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originalId;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        return WxApiManager.getInstance(activity).getApi().sendReq(req);
    }
}
