/*
 * Empty subclass; all of its behavior comes from WebViewActivity unchanged.
 */
package com.drarelin.shell;

import unnamed.WebViewActivity;

public class CommonH5 extends WebViewActivity {
}
