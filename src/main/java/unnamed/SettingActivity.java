package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import androidx.activity.ComponentActivity;

import com.drarelin.business.main.manager.FoZhuManager;

/**
 * Knock settings of the beads page (float text, mode, interval, timer, sound, skin). The panel
 * stores each choice at once; an edited float text is stored when the page is left.
 */
public class SettingActivity extends BaseActivity {

    private SoundTimerView soundView;

    public static void startFozhuSetting(androidx.core.app.ComponentActivity activity) {
        activity.startActivity(new Intent().setClassName(activity, "com.drarelin.shell.Setting"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        soundView = new SoundTimerView(this, "_Fozhu");
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(soundView);
        setContentView(scrollView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (soundView.isFloatTextChanged()) {
            FoZhuManager.canRecord().setFloatText(soundView.getFloatEditString());
        }
    }
}
