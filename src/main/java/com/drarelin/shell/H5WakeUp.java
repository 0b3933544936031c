/*
 * Empty subclass; all of its behavior comes from BaseWakeUpActivity unchanged.
 */
package com.drarelin.shell;

import com.drarelin.common.view.activity.BaseWakeUpActivity;

public class H5WakeUp extends BaseWakeUpActivity {

}
