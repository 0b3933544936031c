package unnamed;

import android.app.Activity;

import com.drarelin.business.share.ShareCard;
import com.drarelin.business.share.ShareLauncher;

import org.json.JSONObject;

/** Shares what an H5 page asks for (params title, description, url) as a web-page card. */
public class ShareHelper {
    public void share(Activity activity, JSONObject object) {
        JSONObject params = object.optJSONObject("params");
        if (params == null) {
            return;
        }
        ShareCard card = new ShareCard();
        card.setTitle(params.optString("title"));
        card.setDescription(params.optString("description"));
        card.setTargetUrl(params.optString("url"));
        card.setType(3);
        ShareLauncher.share(activity, card);
    }
}
