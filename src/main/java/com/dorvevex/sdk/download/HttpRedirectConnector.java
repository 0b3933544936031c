/*
 * Opens an HTTP connection with the given request headers and follows 301 and 302 redirects by
 * recursion. It returns the connection only for a 2xx response and returns null otherwise.
 */
package com.dorvevex.sdk.download;

import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.IllegalFormatException;
import java.util.Map;

public class HttpRedirectConnector {

    /**
     * Counts redirects across every call on this instance, including recursive ones; nothing in
     * this class resets it.
     */
    private int redirectCount;

    public HttpURLConnection openConnection(URL url, Map<String, String> headers) throws IOException, IllegalFormatException {

        // Three redirects are followed. The fourth raises the count to 4, and the call made for it
        // throws here.
        if (this.redirectCount > 3) {
            throw new IOException("too many redirect");
        }

        if (url == null)
            return null;

        URLConnection connection = url.openConnection();
        final HttpURLConnection result;

        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        if (connection instanceof HttpURLConnection) {
            result = (HttpURLConnection) connection;
        } else {
            throw new IllegalArgumentException("Seems not a vaild HTTP url");
        }

        final int code = result.getResponseCode();
        if (code / 100 == 2) {
            return result;
        } else if (code == 301 || code == 302) {
            try {
                this.redirectCount++;

                // The finally disconnects this redirect response after the recursive call returns
                // or throws. An empty Location falls through to return null.
                final String location = result.getHeaderField("Location");
                if (!TextUtils.isEmpty(location))
                    return openConnection(new URL(location), headers);

            } finally {
                result.disconnect();
            }
        } else {
            result.disconnect();
        }
        return null;
    }

}
