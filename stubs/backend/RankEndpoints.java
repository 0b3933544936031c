// Part of the stand-in for the app's server (stubs/backend, run by Backend), which cannot be had.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The province merit ranking: the knocks users report (text and beads), summed per province, the
 * highest first. The short name is the province's first character.
 */
final class RankEndpoints {
    static void register(Backend backend) {
        backend.endpoint("/api/rank/province", params -> {
            Map<String, Long> scores = new HashMap<>();
            for (Backend.Knocks knocks : backend.allKnocks()) {
                synchronized (knocks) {
                    if (knocks.province != null && !knocks.province.isEmpty()) {
                        // The app reports its one bead total under both names, so each knock counts once.
                        scores.merge(knocks.province, Math.max(knocks.text, knocks.beads), Long::sum);
                    }
                }
            }
            List<Map.Entry<String, Long>> sorted = new ArrayList<>(scores.entrySet());
            sorted.sort(Map.Entry.<String, Long>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
            JSONArray list = new JSONArray();
            for (Map.Entry<String, Long> entry : sorted) {
                list.put(new JSONObject()
                        .put("rank", String.valueOf(list.length() + 1))
                        .put("simple", entry.getKey().substring(0, 1))
                        .put("province", entry.getKey())
                        .put("score", String.valueOf(entry.getValue())));
            }
            return new JSONObject().put("list", list);
        });
    }
}
