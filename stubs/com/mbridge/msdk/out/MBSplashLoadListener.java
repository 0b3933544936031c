package com.mbridge.msdk.out;

/** Stand-in for Mintegral's splash load listener (the app implements none of its events). */
public interface MBSplashLoadListener {
}
