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

    /** Files served as they are under a path prefix: the bytes of a path, or null when there is none. */
    public interface Files {
        byte[] bytes(String path) throws IOException;
    }

    private static Backend running;

    final HttpServer server;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, Files> files = new ConcurrentHashMap<>();

    /** The newest app release the update check offers. */
    volatile int releaseCode = 2;
    volatile String releaseName = "1.1.0";

    /** A user's reported knock totals and province. */
    static final class Knocks {
        long text;
        long beads;
        String province;
        /** The luck charm card being earned and the knock total it counts from. */
        int charmId = 1;
        long charmBase;
        /** The square: gifts held, by prop_type (null until the first look). */
        Map<String, Integer> gifts;
    }

    /** The server's settings, as the polling config hands them out (a test may change them). */
    public final JSONObject config;

    private final Map<String, Knocks> knocks = new ConcurrentHashMap<>();
    /** The square's messages, oldest first, and how often each province was lit up. */
    final List<JSONObject> squareMessages = new CopyOnWriteArrayList<>();
    final Map<String, Long> lightUps = new ConcurrentHashMap<>();

    /** The ad service's slot settings: slot type to slot config (see AdEndpoints). */
    final Map<String, JSONObject> adSlots = new ConcurrentHashMap<>();
    /** The accounts (as the app stores them) by login token. */
    final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();

    /** The donation orders by order id. */
    final Map<String, BushiEndpoints.Order> orders = new ConcurrentHashMap<>();
    /** The ad reports (and own-network material requests) received, per endpoint path, oldest first. */
    final Map<String, List<Map<String, String>>> adReports = new ConcurrentHashMap<>();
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
        CharmEndpoints.register(this);
        SquareEndpoints.register(this);
        AccountEndpoints.register(this);
        BushiEndpoints.register(this);
        H5Pages.register(this);
        MusicEndpoints.register(this);
        UpdateEndpoints.register(this);
        PushEndpoints.register(this);
        PatchEndpoints.register(this);
        OwnAdEndpoints.register(this);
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

    /** The ad reports a report endpoint received (path as in AdEndpoints.REPORTS, or the own network's
     * material requests under OwnAdEndpoints.MATERIAL), oldest first. */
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

    /** Serves the paths under a prefix from the source (a document that starts "<!" as an HTML page). */
    void files(String prefix, Files source) {
        files.put(prefix, source);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        for (Map.Entry<String, Files> entry : files.entrySet()) {
            if (path.startsWith(entry.getKey())) {
                byte[] bytes = entry.getValue().bytes(path.substring(entry.getKey().length()));
                if (bytes != null && bytes.length > 1 && bytes[0] == '<' && bytes[1] == '!') {
                    exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                }
                exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (bytes != null) {
                        out.write(bytes);
                    }
                }
                return;
            }
        }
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
