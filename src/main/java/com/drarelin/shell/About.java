/*
 * Empty subclass; all of its behavior comes from SettingsActivity unchanged.
 */
package com.drarelin.shell;

import unnamed.SettingsActivity;

public class About extends SettingsActivity {
}
