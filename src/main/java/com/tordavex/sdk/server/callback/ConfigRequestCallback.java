package com.tordavex.sdk.server.callback;

import java.util.Map;

/** The outcome of a dynamic config fetch. */
public interface ConfigRequestCallback {
    void onSuccess(Map<String, String> config);

    void onFail(Exception e);
}
