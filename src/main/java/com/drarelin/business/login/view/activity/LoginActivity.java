package com.drarelin.business.login.view.activity;

import android.app.Activity;
import android.view.View;

import com.drarelin.nianzhu.R;

import unnamed.AccountBindActivity;
import unnamed.LoginRouter;

/**
 * The login page: the account page, whose WeChat row signs in on a tap even when bound. A WeChat
 * account already bound logs in to its account; otherwise it is bound to the current (visitor)
 * account.
 */
public class LoginActivity extends AccountBindActivity {

    public static void start(Activity activity) {
        LoginRouter.getInstance(activity).navigate(activity, null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.n9) {
            loginFirstAccount();
        } else {
            super.onClick(view);
        }
    }
}
