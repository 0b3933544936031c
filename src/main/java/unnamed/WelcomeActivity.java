package unnamed;

import android.content.Intent;

import com.drarelin.business.main.manager.PrivacyDialogHelper;

/**
 * The app's start: once the user has agreed to the privacy policy, the splash, then Main. From
 * then on, a return from the background shows the warm splash.
 */
public class WelcomeActivity extends SplashActivity {
    @Override
    protected void start() {
        PrivacyDialogHelper.showIfNeeded(this, () -> {
            LifecycleHelper.addCallback(WARM_SPLASH);
            showSplash(0);
        });
    }

    @Override
    public void onShown() {
        startActivity(new Intent().setClassName(this, "com.drarelin.shell.Main").putExtras(getIntent()));
        finish();
    }
}
