/*
 * Empty subclass; all of its behavior comes from PersonalitySettingActivity unchanged.
 */
package com.drarelin.shell;

import unnamed.PersonalitySettingActivity;

public class IndividualitySetting extends PersonalitySettingActivity {
}
