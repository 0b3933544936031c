package com.huawei.openalliance.ad.beans.metadata;

/** Stand-in for the Huawei ads SDK's app bean. */
public class ApkInfo {
    public String appName, packageName, url;

    public String S() {
        return appName;
    }

    public String Code() {
        return packageName;
    }

    /** The download URL. */
    public String I() {
        return url;
    }
}
