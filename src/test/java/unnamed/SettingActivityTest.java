/*
 * Robolectric tests of the knock settings page. One enters a float text and taps the mode item,
 * then checks FoZhuManager and the JSON stored under key_fozhu_config after a pause. The other
 * checks the mode items' labels and that tapping a skin tile switches the current skin and the
 * fill colours of the tiles.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        // The stored config is read back only after pausing, the point at which the page is
        // expected to have written it.
        page.pause();

        assertTrue(FoZhuManager.canRecord().isAutoPluckModel());
        assertEquals("南无阿弥陀佛", FoZhuManager.canRecord().getFloatText());
        // The stored JSON is parsed into FoZhuConfigBean so that the persisted copy, not only the
        // live manager, is checked.
        FoZhuConfigBean stored = JsonParser.fromJson(PreferenceStore.getString("key_fozhu_config", ""), FoZhuConfigBean.class);
        assertTrue(stored.isAutoPluckModel());
        assertEquals("南无阿弥陀佛", stored.getFloatText());
    }

    @Test
    public void theModeItemsReadTheirWordsAndTheSkinHighlightFollowsThePick() {
        // The current skin is set to the first local skin, as FoZhuManager's state can carry over
        // from another test.
        FoZhuManager.canRecord().setSkin(SkinListProvider.getSkins().get(0));
        Setting page = Robolectric.buildActivity(Setting.class).setup().get();
        assertEquals("手动", page.<TextView>findViewById(R.id.ir).getText().toString());
        assertEquals("自动", page.<TextView>findViewById(R.id.mj).getText().toString());

        RecyclerView skins = page.findViewById(R.id.skin_recyclerview);
        // Idling lets the grid lay out its view holders before tiles are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        tile(skins, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-2", FoZhuManager.canRecord().getSkin().getSkinId());
        // The tapped tile gets one fill colour and the other tile another, both read from the
        // tiles' GradientDrawable backgrounds.
        assertEquals(0xFFF7D98B, ((GradientDrawable) tile(skins, 1).getBackground()).getColor().getDefaultColor());
        assertEquals(0xFFF3EBDD, ((GradientDrawable) tile(skins, 0).getBackground()).getColor().getDefaultColor());

        // Tapping the first tile must switch the skin id back.
        tile(skins, 0).performClick(); // the first skin, picked again
        assertEquals("-1", FoZhuManager.canRecord().getSkin().getSkinId());
    }

    private static View tile(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition gives null for a position not laid out, which would
        // throw here.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mu);
    }
}
