// Part of the stand-in for the app's server (stubs/backend, run by Backend), which cannot be had.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The own ad network's material endpoint (ILinksProvider.hzRequestUrl): each request gets the next
 * "adcount" ads of the stand-in's two materials in turn, a download ad (an app whose APK this
 * server generates and serves under /ownad/apk/, with Range support, and a reward video under
 * /ownad/video/, which it does not serve) and a landing-page ad (pages
 * under /ownad/landing/), each with a placeholder image under /ownad/img/ and an eCPM (pricetag). The ads' show/click/tracking URLs go to /ownad/track, which keeps every
 * hit (ad id and event) and answers how many there are.
 */
final class OwnAdEndpoints {
    static final String MATERIAL = "/sdknative/appmaterial";
    static final String TRACK = "/ownad/track";
    static final String APK_PACKAGE = "com.example.ownad.game";
    private static final java.io.File IMAGE = new java.io.File("stubs/backend/ownad/ad.png");

    static void register(Backend backend) {
        AtomicInteger served = new AtomicInteger();
        List<Map<String, String>> hits = new CopyOnWriteArrayList<>();
        byte[] apk = apk(APK_PACKAGE);
        backend.endpoint(MATERIAL, params -> {
            // The requests are kept beside the reports, under this path.
            backend.adReports.computeIfAbsent(MATERIAL, p -> new CopyOnWriteArrayList<>()).add(params);
            int count = Math.max(1, parseInt(params.get("adcount")));
            JSONArray ads = new JSONArray();
            for (int i = 0; i < count; i++) {
                int n = served.getAndIncrement();
                ads.put(n % 2 == 0 ? downloadAd(backend, n) : landingAd(backend, n));
            }
            return ads;
        });
        backend.endpoint(TRACK, params -> {
            hits.add(params);
            return new JSONObject().put("hits", hits.size());
        });
        backend.files("/ownad/landing/", path -> ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + path + "</title></head><body><h3>落地页 " + path + "</h3><a href=\"" + backend.baseUrl()
                + "/ownad/apk/" + APK_PACKAGE + ".apk\">下载</a></body></html>").getBytes(StandardCharsets.UTF_8));
        // Every ad's image is the one placeholder picture.
        backend.files("/ownad/img/", path -> java.nio.file.Files.readAllBytes(IMAGE.toPath()));
        backend.server.createContext("/ownad/apk/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = range != null && range.startsWith("bytes=")
                    ? parseInt(range.substring(6, range.indexOf('-'))) : 0;
            if (from >= apk.length) {
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            if (from > 0) {
                exchange.getResponseHeaders().set("Content-Range",
                        "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
            }
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, apk.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk, from, apk.length - from);
            }
        });
    }

    private static JSONObject downloadAd(Backend backend, int n) throws JSONException {
        String base = backend.baseUrl();
        JSONObject ad = common(backend, "dl" + n, "热门小游戏", "点击下载，立即开玩");
        ad.put("downloadinfo", new JSONObject().put("appname", "小游戏").put("packagename", APK_PACKAGE)
                .put("version", "1.0.0").put("developer", "示例开发者")
                .put("url", base + "/ownad/apk/" + APK_PACKAGE + ".apk").put("ismarket", 0));
        ad.put("videoinfo", new JSONObject().put("videourl", base + "/ownad/video/" + "dl" + n + ".mp4")
                .put("videotime", 5).put("template", "1"));
        return ad;
    }

    private static JSONObject landingAd(Backend backend, int n) throws JSONException {
        return common(backend, "lp" + n, "禅意好物", "查看详情")
                .put("landpageurl", backend.baseUrl() + "/ownad/landing/lp" + n);
    }

    private static JSONObject common(Backend backend, String id, String title, String description)
            throws JSONException {
        String track = backend.baseUrl() + TRACK + "?ad=" + id + "&ev=";
        return new JSONObject().put("adv_id", id).put("requestid", "req-" + id).put("adstyle", 1)
                .put("title", title).put("description", description).put("source", "own")
                .put("imagesinfo", new JSONArray().put(new JSONObject().put("url", backend.baseUrl() + "/ownad/img/" + id)))
                .put("showrep", new JSONArray().put(track + "show"))
                .put("clickrep", new JSONArray().put(track + "click"))
                .put("tracking_event", new JSONObject().put("5", new JSONArray().put(track + "downloaded")))
                .put("cachetime", 30).put("showtime", 5).put("pricetag", "100");
    }

    /** A small zip with the shape of an APK: a manifest naming the package and some stored data. */
    private static byte[] apk(String pkg) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("<manifest package=\"" + pkg + "\"/>").getBytes("UTF-8"));
                byte[] data = new byte[64 * 1024];
                for (int i = 0; i < data.length; i++) {
                    data[i] = (byte) (i * 31 + pkg.hashCode());
                }
                ZipEntry classes = new ZipEntry("classes.dex");
                classes.setMethod(ZipEntry.STORED);
                classes.setSize(data.length);
                CRC32 crc = new CRC32();
                crc.update(data);
                classes.setCrc(crc.getValue());
                zip.putNextEntry(classes);
                zip.write(data);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
