package com.tordavex.sdk.server.model;

/** Loads one piece of data and hands it to a callback. */
public interface DataFetcher<T> {
    void loadData(DataCallback<T> callback);

    interface DataCallback<T> {
        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }
}
