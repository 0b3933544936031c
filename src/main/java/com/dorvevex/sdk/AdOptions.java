package com.dorvevex.sdk;

/** Display options a host passes with an own-network splash ad; the splash keeps them on its ad. */
public class AdOptions {
}
