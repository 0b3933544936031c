package com.xyz.sdk.e.components.oaid.impl;

import android.content.Context;

import unnamed.OaidDevice;

/** Stand-in for the Lenovo OAID reader: the brand's ID service is not rebuilt. */
public class LenovoDeviceImpl implements OaidDevice {
    public LenovoDeviceImpl(Context context) {
    }
}
