// Part of the stand-in for the app's server (stubs/backend, run by Backend), which cannot be had.
package backend;

import org.json.JSONObject;

/**
 * The knock endpoints. The app reports each user's totals (login token "lt"): the text count
 * (all_knock_times) and the beads count (beadsall_knock_times); a total never goes down. The
 * info answers the user's totals and their charm background (groundimg: the first card granted,
 * cards count from 1, or -1 before one is). Both answer the user's luck charm card (CharmEndpoints).
 */
final class KnockEndpoints {
    static void register(Backend backend) {
        backend.endpoint("/api/knock/report", params -> {
            Backend.Knocks knocks = backend.knocksOf(params.get("lt"));
            synchronized (knocks) {
                knocks.text = Math.max(knocks.text, count(params.get("all_knock_times")));
                knocks.beads = Math.max(knocks.beads, count(params.get("beadsall_knock_times")));
                if (params.containsKey("select_province")) {
                    knocks.province = params.get("select_province");
                }
                return new JSONObject().put("card_info", CharmEndpoints.cardInfo(backend, knocks));
            }
        });
        backend.endpoint("/api/knock/info", params -> {
            Backend.Knocks knocks = backend.knocksOf(params.get("lt"));
            synchronized (knocks) {
                return new JSONObject()
                        .put("all_knock_times", knocks.text)
                        .put("muyuall_knock_times", knocks.text)
                        .put("beadsall_knock_times", knocks.beads)
                        .put("light_up_times", knocks.province == null ? 0 : backend.lightUps.getOrDefault(knocks.province, 0L))
                        .put("groundimg", knocks.charmBase > 0 ? 1 : -1)
                        .put("card_info", CharmEndpoints.cardInfo(backend, knocks));
            }
        });
    }

    private static long count(String value) {
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }
}
