/*
 * Empty subclass; all of its behavior comes from AccountBindActivity unchanged.
 */
package com.drarelin.shell;

import unnamed.AccountBindActivity;

public class BindThird extends AccountBindActivity {
}
