package unnamed;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.xyz.sdk.e.network.core.Request;
import com.xyz.sdk.e.network.core.Response;

import java.io.UnsupportedEncodingException;

/**
 * Base request that posts an optional string body as UTF-8 JSON. Subclasses parse the response.
 */
public abstract class JsonBodyRequest<T> extends Request<T> {
    /**
     * Charset for request.
     */
    private static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * Content type for request.
     */
    public static final String CONTENT_TYPE = String.format("application/json; charset=%s", PROTOCOL_CHARSET);

    /**
     * Lock to guard the callback as it is cleared on cancel() and read on delivery.
     */
    public final Object callbackLock = new Object();

    @GuardedBy("mLock")
    @Nullable
    public Response.Callback<T> callback;

    @Nullable
    public final String requestBody;

    /**
     * Creates a new request with the given method.
     *
     * @param method the request method to use
     * @param url URL to fetch the JSON at
     * @param requestBody A {@link String} to post with the request. Null is allowed and
     *        indicates no parameters will be posted along with request.
     * @param callback Callback for response delivery.
     */
    public JsonBodyRequest(int method, String url, @Nullable String requestBody,
                        @Nullable Response.Callback<T> callback) {
        super(method, url, callback);
        this.callback = callback;
        this.requestBody = requestBody;
    }

    @Override
    public void cancel() {
        // The callback is cleared under the lock after the base cancel. A delivery that already
        // copied the callback may still invoke it.
        super.cancel();
        synchronized (callbackLock) {
            callback = null;
        }
    }

    @Override
    public void deliverSuccess(Response<T> response) {
        Response.Callback<T> callback;
        // The callback is copied under the lock and invoked outside it, so user code never runs
        // while holding the lock.
        synchronized (callbackLock) {
            callback = this.callback;
        }
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    /**
     * @deprecated Use {@link #getBody()}.
     */
    @Deprecated
    @Override
    public byte[] getPostBody() {
        return getBody();
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body sends no body. Java always supports UTF-8, so the catch branch should
            // not be reached.
            return requestBody == null ? null : requestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException e) {
            Logger.error("Unsupported Encoding while trying to get the bytes of %s using %s",
                    requestBody, PROTOCOL_CHARSET);
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }
}
