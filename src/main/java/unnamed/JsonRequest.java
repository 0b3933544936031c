/*
 * Sends a JSON body built from a Map or a JSONObject and gives back the response as a String,
 * decoding the bytes with the charset named in the response headers, or UTF-8 when none is named.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.xyz.sdk.e.network.core.Response;
import com.xyz.sdk.e.network.err.ParseError;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

public class JsonRequest extends JsonBodyRequest {
    public JsonRequest(int method, String existUrl, @Nullable Map obj, @Nullable Response.Callback callback) {
        super(method, existUrl, obj == null ? null : new JSONObject(obj).toString(), callback);
        // Only the Map constructor turns caching off; the JSONObject constructor keeps the
        // parent's setting.
        setShouldCache(false);
    }

    @Override
    public Response convert(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));

            return Response.create(jsonString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name becomes a ParseError response instead of a thrown exception.
            return Response.create(new ParseError(e));
        }
    }

    public JsonRequest(int method, String url, @Nullable JSONObject obj,@Nullable Response.Callback callback) {
        super(method, url, obj == null ? null : obj.toString(), callback);
    }

}
