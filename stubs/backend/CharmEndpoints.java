// Part of the stand-in for the app's server (stubs/backend, run by Backend), which cannot be had.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The luck charm. Each user earns one card at a time (ids 1 to 5 in turn): it is granted once
 * {@link #NEED_TIMES} knocks (text and beads) have been reported since the last one; the answer
 * that grants it has status 1, and the next card counts on from there. Also the invitation host
 * of the share link and the charm animations.
 */
final class CharmEndpoints {
    static final int NEED_TIMES = 108;

    static void register(Backend backend) {
        backend.endpoint("/api/invite/host", params -> new JSONObject()
                .put("invitation_hosts", new JSONArray().put(backend.baseUrl() + "/h5/invite.html"))
                .put("secret_query_str", "?attr=" + URLEncoder.encode(String.valueOf(params.get("longattr")), StandardCharsets.UTF_8)));
        backend.files("/res/charm/", path -> ("charm animation " + path).getBytes(StandardCharsets.UTF_8));
    }

    /** The user's card (the caller holds the lock on knocks); granting it moves on to the next. */
    static JSONObject cardInfo(Backend backend, Backend.Knocks knocks) throws JSONException {
        long counted = Math.max(knocks.text, knocks.beads) - knocks.charmBase; // one total under both names
        boolean granted = counted >= NEED_TIMES;
        JSONObject card = new JSONObject()
                .put("id", knocks.charmId)
                .put("status", granted ? 1 : 0)
                .put("now_times", Math.min(counted, NEED_TIMES))
                .put("need_times", NEED_TIMES)
                .put("video_url", backend.baseUrl() + "/res/charm/" + knocks.charmId + ".mp4");
        if (granted) {
            knocks.charmBase = Math.max(knocks.text, knocks.beads);
            knocks.charmId = knocks.charmId % 5 + 1;
        }
        return card;
    }
}
