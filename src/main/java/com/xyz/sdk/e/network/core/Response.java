package com.xyz.sdk.e.network.core;

/** The outcome of a request: the parsed body, or the error that stopped it. */
public class Response<T> {
    public final T body;
    public final Exception error;
    /** Until when (wall-clock ms) the answer may be reused. */
    public final long expires;

    private Response(T body, Exception error, long expires) {
        this.body = body;
        this.error = error;
        this.expires = expires;
    }

    public static <T> Response<T> create(T body, long expires) {
        return new Response<>(body, null, expires);
    }

    public static <T> Response<T> create(Exception error) {
        return new Response<>(null, error, 0);
    }

    public boolean isSuccess() {
        return error == null;
    }

    /** Hears a request's outcome on the main thread. */
    public abstract static class Callback<T> {
        public abstract void onResponse(Response<T> response);

        public abstract void onErrorResponse(Response<T> response);
    }
}
