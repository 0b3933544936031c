package com.xyz.sdk.e.biz.params;

import java.util.Map;

/** The parameters every request to the ad service carries. */
public interface ICommonParams {
    Map<String, String> commonParamMap();
}
