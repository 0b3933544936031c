package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarelin.nianzhu.R;

/**
 * The splash page: a random zen image and text under the splash ad. Shown by itself it is the warm
 * splash ("openhot") of an app back from the background, and it closes when the splash ends.
 */
public class SplashActivity extends BaseActivity implements SplashAdController.SplashListener {
    /** Shows the warm splash over the page that brings the app back to the foreground. */
    static final LifecycleHelper.Callback WARM_SPLASH = new LifecycleHelper.Callback() {
        @Override
        public void onActivityForeground(Activity activity) {
            if (!(activity instanceof SplashActivity)) {
                activity.startActivity(new Intent().setClassName(activity, "com.drarelin.shell.WarmSplash"));
            }
        }
    };

    private SplashAdController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        SplashRandomizer randomizer = new SplashRandomizer();
        ((ImageView) findViewById(R.id.splash_zen_image)).setImageResource(randomizer.getRandomDrawable());
        ((TextView) findViewById(R.id.splash_zen_text)).setText(randomizer.getRandomText(this));
        start();
    }

    protected void start() {
        showSplash(1);
    }

    /** Type 0 is the cold-start splash, any other the warm one. */
    protected void showSplash(int type) {
        controller = new SplashAdController(this, this, type);
        controller.bindViews((ViewStub) findViewById(R.id.splash_stub));
        controller.showSplash();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (controller != null) {
            controller.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (controller != null) {
            controller.onPause();
        }
    }

    /** The splash is over (no ad, skipped, dismissed, failed or timed out). */
    @Override
    public void onShown() {
        finish();
    }

    /** The ad is up. */
    @Override
    public void onFinished() {
    }
}
