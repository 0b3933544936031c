package com.dorvevex.sdk.applist;

/** An installed app, by package. */
public class PackageInfo {
    public String packageName;
}
