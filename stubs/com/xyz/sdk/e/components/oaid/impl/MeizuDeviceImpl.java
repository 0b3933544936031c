package com.xyz.sdk.e.components.oaid.impl;

import android.content.Context;

import unnamed.OaidDevice;

/** Stand-in for the Meizu OAID reader: the brand's ID service is not rebuilt. */
public class MeizuDeviceImpl implements OaidDevice {
    public MeizuDeviceImpl(Context context) {
    }
}
