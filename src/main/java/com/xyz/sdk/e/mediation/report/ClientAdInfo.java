package com.xyz.sdk.e.mediation.report;

/** An ad event the host reports itself (see IMediationManager.report). */
public class ClientAdInfo {
    public String pgtype;
    public String platform;
    public String posId;
}
