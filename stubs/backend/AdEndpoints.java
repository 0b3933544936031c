// Part of the stand-in for the app's server (stubs/backend, run by Backend), which cannot be had.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ad service's config endpoint (unnamed.ServerLinksProvider.pollingUrl): it answers the slot
 * settings the stand-in holds, slot type to {onoff, overtime, sources[{platform, adtype, appid,
 * posid, priority, weight}]}. It starts with a splash slot ("open") of one source. The SDK's
 * report endpoints (open, batch, common, config, external log) and its daily link request
 * (hbaselink) keep each report's parameters and answer how many reports that endpoint has. A
 * request that carries them encrypted, in the field rOSwHu (the com.coke stand-in's Base64 of a
 * JSON object), is read from that field; the field is kept too.
 */
final class AdEndpoints {
    static final String POLLING = "/advertisement-cloud-new-api/data/adv.data";
    static final String[] REPORTS = {"/apppubliclogs/sdkopen", "/apppubliclogs/sdkbatch",
            "/apppubliclogs/sdkreport", "/apppubliclogs/sdkconfig", "/apppubliclogs/exterlog",
            "/infonative/hbaselink"};

    static void register(Backend backend) {
        try {
            backend.putAdSlot("open", new JSONObject().put("onoff", 1).put("overtime", 3600)
                    .put("sources", new JSONArray().put(new JSONObject().put("platform", "toutiaosdk")
                            .put("adtype", "splash").put("appid", "5000001").put("posid", "887000001")
                            .put("priority", 1).put("weight", 100))));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        backend.endpoint(POLLING, params -> {
            JSONObject slots = new JSONObject();
            for (Map.Entry<String, JSONObject> slot : backend.adSlots.entrySet()) {
                slots.put(slot.getKey(), slot.getValue());
            }
            return slots;
        });
        for (String path : REPORTS) {
            backend.endpoint(path, params -> {
                if (params.containsKey("rOSwHu")) {
                    JSONObject fields = new JSONObject(new String(Base64.getDecoder().decode(params.get("rOSwHu")),
                            StandardCharsets.UTF_8));
                    for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        params.put(key, fields.getString(key));
                    }
                }
                List<Map<String, String>> reports = backend.adReports.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>());
                reports.add(params);
                return new JSONObject().put("received", reports.size());
            });
        }
    }
}
