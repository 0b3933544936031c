package com.dorvevex.sdk;

/**
 * Options of the own ad network's SdkCore.init; it has none yet.
 */
public class SdkConfig {
}
