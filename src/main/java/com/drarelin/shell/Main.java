/*
 * Empty subclass; all of its behavior comes from MainActivity unchanged.
 */
package com.drarelin.shell;

import unnamed.MainActivity;

public class Main extends MainActivity {
}
