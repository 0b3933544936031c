package com.xyz.sdk.e.components.oaid.impl;

import android.content.Context;

import unnamed.OaidDevice;

/** Stand-in for the Msa OAID reader: the brand's ID service is not rebuilt. */
public class MsaDeviceImpl implements OaidDevice {
    public MsaDeviceImpl(Context context) {
    }
}
