// Part of the stand-in for the app's server (stubs/backend, run by Backend), which cannot be had.
package backend;

import org.json.JSONObject;

/**
 * The patch server endpoints: sync answers the newest patch version published for the app
 * version (0 when none), config answers the dynamic config, report keeps each patch report
 * ("type:version:code").
 */
final class PatchEndpoints {
    static void register(Backend backend) {
        backend.endpoint("/api/patch/sync", params -> new JSONObject()
                .put("version", backend.patches.getOrDefault(params.get("appVersion"), 0)));
        backend.endpoint("/api/patch/config", params -> new JSONObject(backend.patchConfig));
        backend.endpoint("/api/patch/report", params -> {
            backend.patchReports.add(params.get("type") + ":" + params.get("version") + ":" + params.get("code"));
            return new JSONObject();
        });
    }
}
