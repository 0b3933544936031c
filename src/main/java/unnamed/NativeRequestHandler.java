/*
 * Turns an H5 page's bridge call into an HTTP request: the "data" object becomes a flat string
 * map, the method picks GET or POST, and HttpClient's answer goes back as success with the body or
 * failure with the message.
 */
package unnamed;

import com.drarelin.business.nativeh5.dsbridge.ResponseCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Makes an H5 page's server call natively: params {url, method ("GET" or "POST"), data: {...}};
 * the response body, or the failure, goes back through the callback.
 */
public class NativeRequestHandler {
    public static void handle(JSONObject object, final ResponseCallback callback) {
        JSONObject params = object.optJSONObject("params");
        if (params == null) {
            callback.onFail("no params");
            return;
        }
        // Each value is read with optString, so numbers and nested objects arrive as text; without
        // "data" an empty map is sent.
        Map<String, String> data = new HashMap<>();
        JSONObject fields = params.optJSONObject("data");
        if (fields != null) {
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, fields.optString(key));
            }
        }
        HttpCallback answer = new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                callback.onSuccessWithData(response);
            }

            @Override
            public void onFailure(String errMsg) {
                callback.onFail(errMsg);
            }
        };
        // Matched ignoring case; any other method, a missing one included, goes out as POST.
        if ("GET".equalsIgnoreCase(params.optString("method"))) {
            HttpClient.request(params.optString("url"), data, answer);
        } else {
            HttpClient.post(params.optString("url"), data, answer);
        }
    }
}
