/*
 * Empty subclass; all of its behavior comes from RechargeActivity unchanged.
 */
package com.drarelin.shell;

import unnamed.RechargeActivity;

public class Bushi extends RechargeActivity {
}
