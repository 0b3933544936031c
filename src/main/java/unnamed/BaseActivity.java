package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.ComponentActivity;

import java.lang.ref.WeakReference;

/**
 * Base of the app's pages: a lifecycle owner, without a title bar unless the page keeps it.
 */
public abstract class BaseActivity extends ComponentActivity {
    /** This page, for the calls that need an activity. */
    protected Activity currentActivity;
    protected Context mContext;
    private static WeakReference<Activity> resumed = new WeakReference<>(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (shouldHideTitleBar()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        currentActivity = this;
        mContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = new WeakReference<>(this);
    }

    @Override
    protected void onPause() {
        if (resumed.get() == this) {
            resumed = new WeakReference<>(null);
        }
        super.onPause();
    }

    /** The page in front, or null when none of the app's pages is. */
    public static Activity foreground() {
        Activity activity = resumed.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    protected boolean shouldHideTitleBar() {
        return true;
    }

    /** Ends a wait the page showed; the pages show none yet, so there is nothing to end. */
    protected void dismissLoading() {
    }
}
