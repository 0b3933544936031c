package com.tordavex.sdk.server.callback;

/** The outcome of a patch check. */
public interface PatchRequestCallback {
    /** The server holds a patch newer than the one recorded. */
    void onPatchUpgrade(int patchVersion);

    /** The check failed (no answer, or an answer that is not code "0"). */
    void onPatchSyncFail(Exception e);
}
