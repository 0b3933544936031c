package com.xyz.sdk.e.mediation.api;

import com.xyz.sdk.e.mediation.config.CustomSlotConfig;

/** The host's built-in slot config, used while the server's is not known; null for none. */
public interface IDefaultSlotConfigProvider {
    CustomSlotConfig provide(String slotType, String extraInfo);
}
