package com.drarelin.business.login.view.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarelin.business.app.account.bean.LoginInfo;
import com.drarelin.business.utils.DimenUtils;

import unnamed.AccountBinder;
import unnamed.AccountVerifier;
import unnamed.BaseActivity;
import unnamed.BindCallback;
import unnamed.LoginRouter;
import unnamed.WxLoginManager;

/**
 * The login page: WeChat login. A WeChat account already bound logs in to its account; otherwise
 * it is bound to the current (visitor) account.
 */
public class LoginActivity extends BaseActivity {

    public static void start(Activity activity) {
        LoginRouter.getInstance(activity).navigate(activity, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView wxLogin = new TextView(this);
        wxLogin.setText("微信登录");
        wxLogin.setTextColor(Color.WHITE);
        wxLogin.setBackgroundColor(Color.parseColor("#1AAD19"));
        wxLogin.setGravity(Gravity.CENTER);
        wxLogin.setOnClickListener(v -> WxLoginManager.getInstance().login(new BindCallback() {
            @Override
            public void onSuccess(final LoginInfo loginInfo) {
                new AccountVerifier(currentActivity).verify(loginInfo, new BindCallback() {
                    @Override
                    public void onSuccess(LoginInfo info) {
                        finish();
                    }

                    @Override
                    public void onFailure(int errFrom, int errCode, String errorMsg) {
                        if (errCode == 101) {
                            new AccountBinder(currentActivity).bind(loginInfo, this);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errFrom, int errCode, String errorMsg) {
            }
        }));
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.parseColor("#1A1A1C"));
        root.addView(wxLogin, new FrameLayout.LayoutParams(DimenUtils.dp(240), DimenUtils.dp(48), Gravity.CENTER));
        setContentView(root);
    }
}
