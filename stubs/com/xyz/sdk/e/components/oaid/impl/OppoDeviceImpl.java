package com.xyz.sdk.e.components.oaid.impl;

import android.content.Context;

import unnamed.OaidDevice;

/** Stand-in for the Oppo OAID reader: the brand's ID service is not rebuilt. */
public class OppoDeviceImpl implements OaidDevice {
    public OppoDeviceImpl(Context context) {
    }
}
