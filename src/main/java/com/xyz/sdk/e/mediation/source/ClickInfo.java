package com.xyz.sdk.e.mediation.source;

/** Where the last click on a material landed (view coordinates). */
public class ClickInfo {
}
