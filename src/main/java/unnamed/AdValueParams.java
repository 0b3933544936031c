package unnamed;

import com.xyz.sdk.e.mediation.source.RequestContext;

import org.json.JSONException;
import org.json.JSONObject;

/** The value of a material as the host's revenue reports take it (JSON). */
public final class AdValueParams {
    private AdValueParams() {
    }

    public static String build(RequestContext context) {
        try {
            return new JSONObject().put("platform", context.platform).put("posid", context.posId)
                    .put("ecpm", context.biddingprice).put("pgtype", context.pgtype).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
