package com.xyz.sdk.e.components.oaid.impl;

import android.content.Context;

import unnamed.OaidDevice;

/** Stand-in for the Huawei OAID reader: the brand's ID service is not rebuilt. */
public class HuaweiDeviceImpl implements OaidDevice {
    public HuaweiDeviceImpl(Context context) {
    }
}
