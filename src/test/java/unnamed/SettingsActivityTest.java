/*
 * Robolectric test of the About page: its version text must be "V" plus AppInfo.versionName, and
 * one tap on the switch must store false under key_ad_setting_on_off, which reads true when unset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.drarelin.common.view.widget.SwitchButton;
import com.drarelin.nianzhu.R;
import com.drarelin.shell.About;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J18: the About page shows the version and its switch stores the setting. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void showsVersionAndStoresSwitch() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        assertEquals("V" + AppInfo.versionName(), ((TextView) about.findViewById(R.id.txt_version)).getText().toString());

        about.<SwitchButton>findViewById(R.id.switch_btn_vibrator).performClick();
        assertFalse(PreferenceStore.get("key_ad_setting_on_off", true));
    }
}
