/*
 * Empty subclass; all of its behavior comes from SettingActivity unchanged.
 */
package com.drarelin.shell;

import unnamed.SettingActivity;

public class Setting extends SettingActivity {
}
