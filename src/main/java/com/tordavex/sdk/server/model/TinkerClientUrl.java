package com.tordavex.sdk.server.model;

import org.json.JSONObject;

/** One request to the patch server: its url, method ("GET"/"POST") and form body. */
public class TinkerClientUrl {
    private final String url;
    private final String body;
    private final String method;

    private TinkerClientUrl(String url, String body, String method) {
        this.url = url;
        this.body = body == null ? "" : body;
        this.method = method == null ? "GET" : method;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public String getMethod() {
        return method;
    }

    /** Null when the fields cannot be written. */
    public JSONObject toJSONObject() {
        try {
            return new JSONObject().put("url", url).put("body", body).put("method", method);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TinkerClientUrl)) {
            return false;
        }
        TinkerClientUrl other = (TinkerClientUrl) o;
        return String.valueOf(url).equals(String.valueOf(other.url)) && body.equals(other.body) && method.equals(other.method);
    }

    @Override
    public int hashCode() {
        return (String.valueOf(url) + body + method).hashCode();
    }

    public static class ClientUrlBuilder {
        private String url;
        private String body;
        private String method;

        public ClientUrlBuilder url(String url) {
            this.url = url;
            return this;
        }

        public ClientUrlBuilder body(String body) {
            this.body = body;
            return this;
        }

        public ClientUrlBuilder method(String method) {
            this.method = method;
            return this;
        }

        public TinkerClientUrl build() {
            return new TinkerClientUrl(url, body, method);
        }
    }
}
