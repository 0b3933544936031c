package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.ComponentActivity;

/**
 * Base of the app's pages: a lifecycle owner, without a title bar unless the page keeps it.
 */
public abstract class BaseActivity extends ComponentActivity {
    /** This page, for the calls that need an activity. */
    protected Activity currentActivity;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (shouldHideTitleBar()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        currentActivity = this;
        mContext = this;
    }

    protected boolean shouldHideTitleBar() {
        return true;
    }

    /** Ends a wait the page showed; the pages show none yet, so there is nothing to end. */
    protected void dismissLoading() {
    }
}
