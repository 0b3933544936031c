/*
 * Empty subclass; all of its behavior comes from WelcomeActivity unchanged.
 */
package com.drarelin.shell;

import unnamed.WelcomeActivity;

public class Welcome extends WelcomeActivity {
}
