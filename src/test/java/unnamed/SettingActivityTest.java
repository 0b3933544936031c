package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.drarelin.business.main.bean.FoZhuConfigBean;
import com.drarelin.business.main.manager.FoZhuManager;
import com.drarelin.nianzhu.R;
import com.drarelin.shell.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J8: knock settings changed on the page are stored in the beads config. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Test
    public void changedSettingsAreStored() {
        ActivityController<Setting> page = Robolectric.buildActivity(Setting.class).setup();
        page.get().<EditText>findViewById(R.id.float_txt_edit).setText("南无阿弥陀佛");
        page.get().findViewById(R.id.mj).performClick();
        page.pause();

        assertTrue(FoZhuManager.canRecord().isAutoPluckModel());
        assertEquals("南无阿弥陀佛", FoZhuManager.canRecord().getFloatText());
        FoZhuConfigBean stored = JsonParser.fromJson(PreferenceStore.getString("key_fozhu_config", ""), FoZhuConfigBean.class);
        assertTrue(stored.isAutoPluckModel());
        assertEquals("南无阿弥陀佛", stored.getFloatText());
    }
}
