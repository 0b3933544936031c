package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's server, which cannot be had: a small HTTP server on this machine that
 * answers the endpoints of unnamed.ApiUrls in the JSON shape the app parses
 * ({"code":"0","data":{...}}), from state it keeps. {@link #start()} runs it on a free loopback
 * port and points the app's setting {@code nianzhu.server} at it. Started by the start command
 * and the tests, never by the app.
 */
public final class Backend {
    /** An endpoint: the request's parameters in, the answer's data out. */
    public interface Endpoint {
        Object answer(Map<String, String> params) throws JSONException;
    }

    private static Backend running;

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();

    /** A user's reported knock totals and province. */
    static final class Knocks {
        long text;
        long beads;
        String province;
    }

    private final Map<String, Knocks> knocks = new ConcurrentHashMap<>();
    /** Bound push client ids and the trigger that bound each. */
    public final Map<String, String> pushClients = new ConcurrentHashMap<>();
    /** The newest patch version published per app version, the patch config and the reports. */
    public final Map<String, Integer> patches = new ConcurrentHashMap<>();
    public final Map<String, String> patchConfig = new ConcurrentHashMap<>();
    public final List<String> patchReports = new CopyOnWriteArrayList<>();

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        KnockEndpoints.register(this);
        PushEndpoints.register(this);
        PatchEndpoints.register(this);
    }

    /** The running stand-in (started on first call); the app's setting points at it. */
    public static synchronized Backend start() {
        if (running == null) {
            try {
                running = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            System.setProperty("nianzhu.server", running.baseUrl());
        }
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    Knocks knocksOf(String token) {
        return knocks.computeIfAbsent(token == null ? "" : token, t -> new Knocks());
    }

    void endpoint(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
        String body;
        int status = 200;
        if (endpoint == null) {
            status = 404;
            body = "{\"code\":\"404\",\"message\":\"no such endpoint\"}";
        } else {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            try {
                body = new JSONObject().put("code", "0").put("data", endpoint.answer(params)).toString();
            } catch (JSONException | RuntimeException e) {
                status = 500;
                body = "{\"code\":\"500\",\"message\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String form) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
