package com.xyz.sdk.e.mediation.interfaces;

/** The ad manager the host loads ads through (its load methods come with the mediation layer). */
public interface IMediationManager {
}
