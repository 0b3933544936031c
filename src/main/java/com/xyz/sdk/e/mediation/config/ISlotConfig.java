package com.xyz.sdk.e.mediation.config;

import java.util.List;

import unnamed.AdSource;

/** The ad service's settings of one slot type: whether it is on and the sources to roll. */
public interface ISlotConfig {
    boolean isConfigOn();

    /** Milliseconds a roll waits for the sources before it delivers what it has. */
    long overtime();

    /** Sources requested together in one round. */
    int getNumOfReq();

    String getCoinRange();

    String getUseTest();

    /** Reward videos allowed a day; 0 for no limit. */
    int videoMaxNum();

    /** The mediation sources in the order to request them (weighted draw). */
    List<AdSource> shuffle();

    /** The unpriced sources requested beside the roll. */
    List<AdSource> takeUPPlan();

    /** The oCPA source tried when the roll fails; null for none. */
    AdSource takeOCPAPlan();
}
