package com.xyz.sdk.e;

import android.content.Context;

/** The SDK's core as callers see it: the application context it runs in. */
public interface ICoreShadow {
    Context getContext();
}
