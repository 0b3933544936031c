package com.kwad.sdk.api;

import android.location.Location;

import java.util.List;

/** Stand-in for the Kuaishou SDK's privacy controller: what the host lets the SDK read, and the values it hands it. */
public abstract class KsCustomController {
    public abstract boolean canReadLocation();

    public abstract boolean canUseMacAddress();

    public abstract boolean canUsePhoneState();

    public abstract String getImei();

    public abstract boolean canReadInstalledPackages();

    public abstract List<String> getInstalledPackages();

    public abstract Location getLocation();

    public abstract boolean canUseOaid();

    public abstract String getOaid();

    public abstract String getAndroidId();

    public abstract boolean canUseStoragePermission();

    public abstract String getMacAddress();
}
