package com.voguetool.sdk.client.splash;

/** Stand-in for voguetool's splash listener (the app implements none of its events). */
public interface SplashAdListener2 {
}
