/*
 * Carries caller-given form parameters and headers into the base Request. The base getBody
 * form-encodes the parameters, and StringRequest turns the answer into text.
 */
package com.xyz.sdk.e.network.request;

import com.xyz.sdk.e.network.core.Response;

import java.util.Map;

/** A text request with given form parameters and headers. */
public class SimpleRequest extends StringRequest {
    private final Map<String, String> params;
    private final Map<String, String> headers;

    public SimpleRequest(int method, String url, Map<String, String> params, Map<String, String> headers,
                         Response.Callback<String> callback) {
        super(method, url, callback);
        this.params = params;
        this.headers = headers;
    }

    @Override
    protected Map<String, String> getParams() {
        // Null or empty parameters make the base getBody return null, so a POST is sent without a
        // body.
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }
}
