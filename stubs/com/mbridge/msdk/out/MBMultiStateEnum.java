package com.mbridge.msdk.out;

/** Stand-in for Mintegral's on/off setting. */
public enum MBMultiStateEnum {
    positive
}
