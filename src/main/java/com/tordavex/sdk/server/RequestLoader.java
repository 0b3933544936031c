package com.tordavex.sdk.server;

import com.tordavex.sdk.server.model.TinkerClientUrl;

import java.io.IOException;

/** Sends one request to the patch server and answers its body; replaces the built-in HTTP call. */
public interface RequestLoader {
    String load(TinkerClientUrl url) throws IOException;
}
