package com.xyz.sdk.e.biz.common;

import java.util.Map;

/** Optional request encryption: when registered, parameters go out encrypted and answers come back so. */
public interface IEncryptFunction {
    Map<String, String> encryptParams(Map<String, String> params);

    String decrypt(String text);
}
