/*
 * Empty subclass; all of its behavior comes from SplashActivity unchanged.
 */
package com.drarelin.shell;

import unnamed.SplashActivity;

public class WarmSplash extends SplashActivity {
}
