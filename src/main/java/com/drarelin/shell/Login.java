/*
 * Empty subclass; all of its behavior comes from LoginActivity unchanged.
 */
package com.drarelin.shell;

import com.drarelin.business.login.view.activity.LoginActivity;

public class Login extends LoginActivity {

}
