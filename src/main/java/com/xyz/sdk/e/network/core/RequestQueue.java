/*
 * Sends each request on a pool of four background threads and posts its outcome to the main
 * looper. perform opens an HttpURLConnection with 15-second timeouts, writes the form body for a
 * POST, and reads the status, headers and body. enqueue hands a 2xx answer to the request's
 * convert and turns any other status, or any thrown exception, into an error Response. The
 * request's callback is skipped when it was canceled before the posted delivery runs. One instance
 * serves the whole process.
 */
package com.xyz.sdk.e.network.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.NetworkResponse;
import unnamed.StreamUtils;

/**
 * The SDK's request queue: sends each request on a background thread over HttpURLConnection and
 * delivers its outcome on the main thread, unless it was canceled meanwhile.
 */
public class RequestQueue {
    private static final int TIMEOUT_MS = 15000;
    /**
     * Volatile so that the double-checked locking in getInstance never exposes a half-built queue
     * to another thread.
     */
    private static volatile RequestQueue instance;

    /**
     * At most four requests are in flight; further ones wait in the executor's queue until a
     * thread frees up.
     */
    private final ExecutorService network = Executors.newFixedThreadPool(4, r -> new Thread(r, "xyz-sdk-net"));
    private final Handler main = new Handler(Looper.getMainLooper());

    private RequestQueue() {
    }

    /**
     * The context is not used. The first caller builds the queue, and the synchronized second
     * check stops two racing threads from building two.
     */
    public static RequestQueue getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestQueue.class) {
                if (instance == null) {
                    instance = new RequestQueue();
                }
            }
        }
        return instance;
    }

    public <T> void enqueue(final Request<T> request) {
        network.execute(() -> {
            Response<T> response;
            try {
                NetworkResponse raw = perform(request);
                // Integer division picks the status class. For example, 204 / 100 = 2 goes to
                // convert, while 304 / 100 = 3 becomes an error reading "HTTP 304".
                response = raw.statusCode / 100 == 2
                        ? request.convert(raw) : Response.create(new IOException("HTTP " + raw.statusCode));
            } catch (IOException | RuntimeException e) {
                response = Response.create(e);
            }
            // The lambda below needs an effectively final copy of the response.
            final Response<T> outcome = response;
            main.post(() -> {
                // Cancellation is checked on the main thread just before delivery. The HTTP
                // exchange has already finished by then; only the callback is suppressed.
                if (request.isCanceled()) {
                    return;
                }
                if (outcome.isSuccess()) {
                    request.deliverSuccess(outcome);
                } else {
                    request.deliverError(outcome);
                }
            });
        });
    }

    private static NetworkResponse perform(Request<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(request.shouldCache());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Only a POST writes a body, and only when getBody returns non-null. A GET never sends
            // its parameters.
            if (request.getMethod() == Request.POST) {
                connection.setRequestMethod("POST");
                byte[] body = request.getBody();
                if (body != null) {
                    // setDoOutput must come before getOutputStream, and the content type must be
                    // set before anything is written.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
            }
            int status = connection.getResponseCode();
            Map<String, String> headers = new HashMap<>();
            // The status line comes back under a null key and is skipped. For a repeated header,
            // only its first value is kept.
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            // From status 400 up, the body is read from the error stream, which can be null. A
            // null stream gives an empty body.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new NetworkResponse(status, in == null ? new byte[0] : readAll(in), headers);
        } finally {
            // disconnect runs only after readAll has drained the body, and also when something
            // throws.
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream input = in) {
            return StreamUtils.toByteArray(input);
        }
    }
}
