package com.xyz.sdk.e.mediation.api;

import com.xyz.sdk.e.mediation.source.RequestContext;

/** Something that is reported under the request that loaded it. */
public interface IReportSpec {
    RequestContext getRequestContext();
}
