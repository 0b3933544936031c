package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.drarelin.business.main.manager.PrivacyDialogHelper;
import com.drarelin.nianzhu.R;

/**
 * The app's start: once the user has agreed to the privacy policy, Main.
 */
public class WelcomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        PrivacyDialogHelper.showIfNeeded(this, this::openMain);
    }

    private void openMain() {
        startActivity(new Intent().setClassName(this, "com.drarelin.shell.Main").putExtras(getIntent()));
        finish();
    }
}
