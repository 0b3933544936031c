/*
 * Turns an answer's raw bytes into a String using the charset named in its headers, falling back
 * to UTF-8. The cache expiry comes from the answer's cache headers.
 */
package com.xyz.sdk.e.network.request;

import com.xyz.sdk.e.network.core.Request;
import com.xyz.sdk.e.network.core.Response;
import com.xyz.sdk.e.network.err.ParseError;

import java.io.UnsupportedEncodingException;

import unnamed.HttpHeaderParser;
import unnamed.NetworkResponse;

/** A request whose result is the answer's text, in the charset its headers name (UTF-8 by default). */
public abstract class StringRequest extends Request<String> {
    public StringRequest(int method, String url, Response.Callback<String> callback) {
        super(method, url, callback);
    }

    @Override
    public Response<String> convert(NetworkResponse response) {
        try {
            return Response.create(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8")),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name becomes an error Response. Since its error is non-null,
            // RequestQueue delivers it through deliverError.
            return Response.create(new ParseError(e));
        }
    }
}
