package com.tencent.klevin.listener;

/** Stand-in for the answer of Klevin's init (the app leaves both empty). */
public interface InitializationListener {
    default void onSuccess() {
    }

    default void onError(int code, String message) {
    }
}
