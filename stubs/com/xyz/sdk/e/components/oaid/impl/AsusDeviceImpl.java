package com.xyz.sdk.e.components.oaid.impl;

import android.content.Context;

import unnamed.OaidDevice;

/** Stand-in for the Asus OAID reader: the brand's ID service is not rebuilt. */
public class AsusDeviceImpl implements OaidDevice {
    public AsusDeviceImpl(Context context) {
    }
}
