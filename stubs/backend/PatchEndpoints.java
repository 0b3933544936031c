// Part of the stand-in for the app's server (stubs/backend, run by Backend), which cannot be had.
package backend;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The patch server endpoints: sync answers the newest patch version published for the app
 * version (0 when none), config answers the dynamic config, report keeps each patch report
 * ("type:version:code"); the published patch's file is served as /api/patch/file/{appVersion}/{version}
 * (bytes made from its name, not a real patch).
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
        backend.files("/api/patch/file/", path -> {
            String[] parts = path.split("/");
            boolean published = parts.length == 2 && String.valueOf(backend.patches.get(parts[0])).equals(parts[1]);
            return published ? ("patch " + path).getBytes(StandardCharsets.UTF_8) : null;
        });
    }
}
