package com.xyz.sdk.e.biz.common;

/** Told when the SDK starts an ad request. */
public abstract class RequestLifecycleObserver {
    public void onStartRequest(String requestId) {
    }
}
