package com.xyz.sdk.e.components.oaid.impl;

import android.content.Context;

import unnamed.OaidDevice;

/** Stand-in for the Xiaomi OAID reader: the brand's ID service is not rebuilt. */
public class XiaomiDeviceImpl implements OaidDevice {
    public XiaomiDeviceImpl(Context context) {
    }
}
