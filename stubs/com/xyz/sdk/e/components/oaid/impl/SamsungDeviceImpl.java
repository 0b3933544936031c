package com.xyz.sdk.e.components.oaid.impl;

import android.content.Context;

import unnamed.OaidDevice;

/** Stand-in for the Samsung OAID reader: the brand's ID service is not rebuilt. */
public class SamsungDeviceImpl implements OaidDevice {
    public SamsungDeviceImpl(Context context) {
    }
}
