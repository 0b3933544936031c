package com.xyz.sdk.e.network.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

import unnamed.NetworkResponse;

/**
 * A request for the SDK's {@link RequestQueue}: method, URL, headers and body; a subclass turns the
 * raw answer into its result ({@link #convert}).
 */
public abstract class Request<T> {
    public static final int GET = 0;
    public static final int POST = 1;

    private final int method;
    private final String url;
    private final Response.Callback<T> callback;
    private boolean shouldCache = true;
    private volatile boolean canceled;

    public Request(int method, String url, Response.Callback<T> callback) {
        this.method = method;
        this.url = url;
        this.callback = callback;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public boolean shouldCache() {
        return shouldCache;
    }

    /** After this the queue delivers nothing for the request. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    /** The form parameters of the body; null for none. */
    protected Map<String, String> getParams() {
        return null;
    }

    /** The body: the parameters form-encoded, or null when there are none. */
    public byte[] getBody() {
        Map<String, String> params = getParams();
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
            return form.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** @deprecated Use {@link #getBody()}. */
    @Deprecated
    public byte[] getPostBody() {
        return getBody();
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public abstract Response<T> convert(NetworkResponse response);

    public void deliverSuccess(Response<T> response) {
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public void deliverError(Response<T> response) {
        if (callback != null) {
            callback.onErrorResponse(response);
        }
    }
}
