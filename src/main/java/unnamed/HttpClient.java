/*
 * Sends the app's calls through one shared OkHttpClient with a 10 s connect timeout and a 15 s
 * read timeout. request puts the parameters into the URL query and post puts them into a form
 * body; both hand the built Request to send. send enqueues it, tries again on transport failure
 * while retries remain, and reads the body before posting the outcome through a main-looper
 * Handler. A null callback is allowed and receives nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's calls to its server: {@link #request} sends the parameters as a GET query,
 * {@link #post} as a form. Callbacks run on the main thread.
 */
public class HttpClient {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void request(String url, Map<String, String> params, HttpCallback callback) {
        HttpUrl parsed = HttpUrl.parse(url);
        // HttpUrl.parse returns null for text that is not an http or https URL; the failure is
        // still posted rather than thrown, so the caller hears back the same way as for a network
        // error.
        if (parsed == null) {
            deliverFailure(callback, "bad url: " + url);
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        // params must be non-null here, as in post; each entry becomes one query parameter.
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        send(new Request.Builder().url(builder.build()).build(), 0, callback);
    }

    public static void post(String url, Map<String, String> params, HttpCallback callback) {
        post(url, params, 0, callback);
    }

    /**
     * Like {@link #post(String, Map, HttpCallback)}; a failed transport is tried again up to
     * {@code retries} more times.
     */
    public static void post(String url, Map<String, String> params, int retries, HttpCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value is sent as an empty field, e.g. {"a": null} gives "a=".
            body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        Request request;
        // Request.Builder.url throws IllegalArgumentException on an unusable URL; it is caught so
        // post reports "bad url" just as request does.
        try {
            request = new Request.Builder().url(url).post(body.build()).build();
        } catch (IllegalArgumentException e) {
            deliverFailure(callback, "bad url: " + url);
            return;
        }
        send(request, retries, callback);
    }

    private static void send(Request request, int retries, HttpCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only IOExceptions reach here; HTTP error statuses are not retried. For example,
                // retries 2 allows up to three attempts, each a new call of the same Request.
                if (retries > 0) {
                    send(request, retries - 1, callback);
                } else {
                    deliverFailure(callback, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body is read here, on OkHttp's thread, because string() blocks and the
                    // body can be read only once; a read error is reported with no retry.
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    response.close();
                    deliverFailure(callback, String.valueOf(e.getMessage()));
                    return;
                }
                boolean ok = response.isSuccessful();
                int code = response.code();
                // The status and code are copied before close, so the posted lambda never touches
                // the closed response.
                response.close();
                if (callback == null) {
                    return;
                }
                MAIN.post(() -> {
                    if (ok) {
                        callback.onSuccess(body);
                    } else {
                        // Any status outside 200..299, e.g. 404, reaches onFailure as "HTTP 404",
                        // and the body is dropped.
                        callback.onFailure("HTTP " + code);
                    }
                });
            }
        });
    }

    private static void deliverFailure(HttpCallback callback, String message) {
        if (callback != null) {
            MAIN.post(() -> callback.onFailure(message));
        }
    }
}
