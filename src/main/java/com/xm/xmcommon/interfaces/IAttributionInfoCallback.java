package com.xm.xmcommon.interfaces;

/** The answer of an attribution request. */
public interface IAttributionInfoCallback {
    /** installToken: the install's attribution data; encrypt: the same data encoded for the server. */
    void onSuccess(String installToken, String encrypt);

    void onFail();
}
