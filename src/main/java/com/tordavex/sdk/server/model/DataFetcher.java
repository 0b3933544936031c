package com.tordavex.sdk.server.model;

/** Holds the callback that a request's data, or its failure, is handed to. */
public interface DataFetcher<T> {
    interface DataCallback<T> {
        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }
}
