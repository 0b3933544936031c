package com.xyz.sdk.e.components.oaid.impl;

import android.content.Context;

import unnamed.OaidDevice;

/** Stand-in for the Vivo OAID reader: the brand's ID service is not rebuilt. */
public class VivoDeviceImpl implements OaidDevice {
    public VivoDeviceImpl(Context context) {
    }
}
