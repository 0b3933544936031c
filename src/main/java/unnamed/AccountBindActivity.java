/*
 * Shows and drives the bind state of two login-account rows and a logout button. onCreate looks up
 * the views and paints each row from AccountSession's stored login info. The cached firstLoginInfo
 * and secondLoginInfo fields then decide whether a row click starts a login. A login result is
 * either verified through AccountVerifier or bound directly through AccountBinder, depending on
 * AppConfig.isBindEnabled(), and a verify failure with code 101 falls back to binding. Each
 * success path re-reads the session and repaints the row, and each terminal path ends in
 * dismissLoading().
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drarelin.business.app.account.bean.LoginInfo;
import com.drarelin.common.view.widget.AppTitleBar;
import com.drarelin.nianzhu.R;

public class AccountBindActivity extends BaseActivity implements View.OnClickListener {
    private TextView firstBindStatusText;
    private TextView secondBindStatusText;
    private ImageView firstBindArrow;
    private ImageView secondBindArrow;
    private RelativeLayout firstBindRow;
    private RelativeLayout secondBindRow;
    private TextView logoutButton;
    /**
     * Set by updateBindStatus and the success callbacks. A null value means the row is shown as
     * unbound and a click on it starts a login.
     */
    private LoginInfo firstLoginInfo;
    private LoginInfo secondLoginInfo;

    /**
     * initViews must run before updateViews, because updateViews writes to the text, arrow and
     * button fields that initViews looks up; those would still be null otherwise. SDK init runs
     * only after the first paint.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a4);

        initViews();
        updateViews();

        SdkBootstrap.initSdk();
    }

    private void initViews() {
        AppTitleBar titleBar = (AppTitleBar) findViewById(R.id.qo);
        titleBar.setLeftBtnOnClickListener(new AppTitleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        firstBindStatusText = (TextView) findViewById(R.id.rg);
        secondBindStatusText = (TextView) findViewById(R.id.rf);
        firstBindArrow = (ImageView) findViewById(R.id.ib);
        secondBindArrow = (ImageView) findViewById(R.id.i1);
        firstBindRow = (RelativeLayout) findViewById(R.id.n9);
        secondBindRow = (RelativeLayout) findViewById(R.id.my);
        firstBindRow.setOnClickListener(this);
        secondBindRow.setOnClickListener(this);

        logoutButton = (TextView) findViewById(R.id.s7);
        logoutButton.setOnClickListener(this);
    }

    private void updateViews() {
        updateBindStatus();
        // The logout button is visible only when binding is enabled, the session is not a guest
        // and VerifyCodeSwitch is on; if any one check fails it is hidden.
        if (AppConfig.isBindEnabled() && !AccountSession.getInstance(currentActivity).isGuest() && VerifyCodeSwitch.isEnabled()) {
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.GONE);
        }
    }

    private void updateBindStatus() {
        AccountSession accountSession = AccountSession.getInstance(currentActivity);

        // Slot 2 feeds the first row and slot 3 the second. A null result shows the "去绑定" label
        // with the arrow, and a non-null one shows "已绑定" and hides the arrow.
        firstLoginInfo = accountSession.getLoginInfo(2);
        if (firstLoginInfo == null) {
            firstBindStatusText.setText("去绑定");
            firstBindArrow.setVisibility(View.VISIBLE);
        } else {
            firstBindStatusText.setText("已绑定");
            firstBindArrow.setVisibility(View.GONE);
        }

        secondLoginInfo = accountSession.getLoginInfo(3);
        if (secondLoginInfo == null) {
            secondBindStatusText.setText("去绑定");
            secondBindArrow.setVisibility(View.VISIBLE);
        } else {
            secondBindStatusText.setText("已绑定");
            secondBindArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Ids other than the two rows and the logout button fall through and do nothing.
        switch (view.getId()) {
            case R.id.n9:
                onFirstBindClick();
                break;
            case R.id.my:
                onSecondBindClick();
                break;
            case R.id.s7:
                onLogoutClick();
                break;
        }
    }

    private void onLogoutClick() {
        AccountSession.getInstance(currentActivity).logout();
        NavigationHelper.openMainPage(currentActivity);
    }

    /**
     * A row that was bound at the last refresh ignores clicks; the check reads the cached field,
     * not the session.
     */
    private void onFirstBindClick() {
        if (firstLoginInfo == null) {
            loginFirstAccount();
        }
    }

    /** The first row's WeChat login, verify and bind; the login page runs it on a bound row too. */
    protected void loginFirstAccount() {
        // The outer loginInfo is final because the verify failure callback binds with it; the
        // inner onSuccess parameter shadows it and is not used. A login failure only dismisses
        // loading and leaves the row as it was.
        WxLoginManager.getInstance().login(new BindCallback() {
            @Override
            public void onSuccess(final LoginInfo loginInfo) {
                if (!AppConfig.isBindEnabled()) {
                    bindFirstAccount(loginInfo);
                    return;
                }

                // Verify success repaints only the first row, directly, instead of calling
                // updateBindStatus. errCode 101 sends the same login info into bindFirstAccount,
                // and any other failure just stops.
                new AccountVerifier(currentActivity).verify(loginInfo, new BindCallback() {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        firstLoginInfo = AccountSession.getInstance(currentActivity).getLoginInfo(2);
                        firstBindStatusText.setText("已绑定");
                        firstBindArrow.setVisibility(View.GONE);
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(int errFrom, int errCode, String errorMsg) {
                        if (errCode == 101) {
                            bindFirstAccount(loginInfo);
                        } else {
                            dismissLoading();
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errFrom, int errCode, String errorMsg) {
                dismissLoading();
            }
        });
    }

    private void bindFirstAccount(LoginInfo loginInfo) {
        // On success the row is repainted through updateBindStatus, which re-reads both slots, so
        // the second row is refreshed too. On failure the cached field keeps its old value.
        new AccountBinder(currentActivity).bind(loginInfo, new BindCallback() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                firstLoginInfo = AccountSession.getInstance(currentActivity).getLoginInfo(2);
                updateBindStatus();
                dismissLoading();
            }

            @Override
            public void onFailure(int errFrom, int errCode, String errorMsg) {
                dismissLoading();
            }
        });
    }

    /**
     * Mirrors the first row's flow, using ThirdPartyLoginManager (which takes the activity) and
     * session slot 3. The whole flow sits inside the null check, so a bound row ignores clicks.
     */
    private void onSecondBindClick() {
        if (secondLoginInfo == null) {
            ThirdPartyLoginManager.getInstance().login(currentActivity, new BindCallback() {
                @Override
                public void onSuccess(final LoginInfo loginInfo) {
                    if (!AppConfig.isBindEnabled()) {
                        bindSecondAccount(loginInfo);
                        return;
                    }

                    new AccountVerifier(currentActivity).verify(loginInfo, new BindCallback() {
                        @Override
                        public void onSuccess(LoginInfo loginInfo) {
                            secondLoginInfo = AccountSession.getInstance(currentActivity).getLoginInfo(3);
                            secondBindStatusText.setText("已绑定");
                            secondBindArrow.setVisibility(View.GONE);
                            dismissLoading();
                        }

                        @Override
                        public void onFailure(int errFrom, int errCode, String errorMsg) {
                            if (errCode == 101) {
                                bindSecondAccount(loginInfo);
                            } else {
                                dismissLoading();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int errFrom, int errCode, String errorMsg) {
                    dismissLoading();
                }
            });
        }
    }

    private void bindSecondAccount(LoginInfo loginInfo) {
        new AccountBinder(currentActivity).bind(loginInfo, new BindCallback() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                secondLoginInfo = AccountSession.getInstance(currentActivity).getLoginInfo(3);
                updateBindStatus();
                dismissLoading();
            }

            @Override
            public void onFailure(int errFrom, int errCode, String errorMsg) {
                dismissLoading();
            }
        });
    }
}
