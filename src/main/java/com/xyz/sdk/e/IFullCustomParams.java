package com.xyz.sdk.e;

/** The host's params as the SDK's components get them from CM, with device fallbacks filled in. */
public interface IFullCustomParams extends ICustomParams {
}
