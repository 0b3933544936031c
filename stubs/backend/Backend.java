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

    final HttpServer server;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();

    /** A user's reported knock totals and province. */
    static final class Knocks {
        long text;
        long beads;
        String province;
    }

    /** The server's settings, as the polling config hands them out (a test may change them). */
    public final JSONObject config;

    private final Map<String, Knocks> knocks = new ConcurrentHashMap<>();

    /** The ad service's slot settings: slot type to slot config (see AdEndpoints). */
    final Map<String, JSONObject> adSlots = new ConcurrentHashMap<>();
    /** The accounts (as the app stores them) by login token. */
    final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();

    /** The donation orders by order id. */
    final Map<String, BushiEndpoints.Order> orders = new ConcurrentHashMap<>();
    /** The ad reports received, per report endpoint path, oldest first. */
    final Map<String, List<Map<String, String>>> adReports = new ConcurrentHashMap<>();

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        try {
            config = new JSONObject().put("splash_daily_zen", new org.json.JSONArray()
                    .put("一念放下，万般自在。").put("心若无事，便是清凉。"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        KnockEndpoints.register(this);
        PollingEndpoints.register(this);
        HomeEndpoints.register(this);
        AdEndpoints.register(this);
        SkinEndpoints.register(this);
        RankEndpoints.register(this);
        AccountEndpoints.register(this);
        BushiEndpoints.register(this);
        H5Pages.register(this);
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

    /** Sets (or, with null, removes) the ad service's config of a slot type. */
    public void putAdSlot(String slotType, JSONObject config) {
        if (config == null) {
            adSlots.remove(slotType);
        } else {
            adSlots.put(slotType, config);
        }
    }

    /** The ad reports a report endpoint received (path as in AdEndpoints.REPORTS), oldest first. */
    public List<Map<String, String>> adReportsOf(String path) {
        return adReports.getOrDefault(path, java.util.Collections.<Map<String, String>>emptyList());
    }

    Knocks knocksOf(String token) {
        return knocks.computeIfAbsent(token == null ? "" : token, t -> new Knocks());
    }

    /** Every user's knocks. */
    Iterable<Knocks> allKnocks() {
        return knocks.values();
    }

    void endpoint(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Serves the paths under {@code prefix} as HTML pages made from the path. */
    void pages(String prefix, java.util.function.Function<String, String> page) {
        server.createContext(prefix, exchange -> {
            byte[] bytes = page.apply(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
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
