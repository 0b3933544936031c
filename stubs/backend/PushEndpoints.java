// Part of the stand-in for the app's server (stubs/backend, run by Backend), which cannot be had.
package backend;

import org.json.JSONObject;

/**
 * The push endpoints: bind keeps a push client id with the trigger that bound it ("open",
 * "login"); unbind (on logout) drops it.
 */
final class PushEndpoints {
    static void register(Backend backend) {
        backend.endpoint("/api/push/bind", params -> {
            String clientId = params.get("clientId");
            if (clientId == null || clientId.isEmpty()) {
                throw new IllegalArgumentException("clientId missing");
            }
            backend.pushClients.put(clientId, String.valueOf(params.get("source")));
            return new JSONObject();
        });
        backend.endpoint("/api/push/unbind", params -> {
            backend.pushClients.remove(String.valueOf(params.get("clientId")));
            return new JSONObject();
        });
    }
}
