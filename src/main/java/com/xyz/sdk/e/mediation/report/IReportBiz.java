package com.xyz.sdk.e.mediation.report;

import java.util.Map;

/** A report of the SDK: its name, the url it goes to and its parameters. */
public interface IReportBiz {
    Map<String, String> params();

    void put(String key, String value);

    String reportUrl();

    String name();
}
