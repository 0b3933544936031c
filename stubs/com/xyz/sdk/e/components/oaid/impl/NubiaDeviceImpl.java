package com.xyz.sdk.e.components.oaid.impl;

import android.content.Context;

import unnamed.OaidDevice;

/** Stand-in for the Nubia OAID reader: the brand's ID service is not rebuilt. */
public class NubiaDeviceImpl implements OaidDevice {
    public NubiaDeviceImpl(Context context) {
    }
}
