/*
 * Robolectric tests of online skins on the personality page, with a local backend started once for
 * the class. The first test taps the first online skin's tile twice: the first tap downloads and
 * unzips its archive, and the second makes it the current skin, which Main's beads then draw, also
 * after FoZhuManager's singleton is cleared and Main is built again. The second test points the
 * skin at an archive the server lacks and checks that a view in the tile is hidden, no uncaught
 * exception occurs and the skin gets no resources. Both wait on background work through await.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.drarelin.business.main.manager.FoZhuManager;
import com.drarelin.business.main.manager.OnlineSkinManager;
import com.drarelin.business.setting.bean.BaseSkin;
import com.drarelin.nianzhu.R;
import com.drarelin.shell.IndividualitySetting;
import com.drarelin.shell.Main;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J9: an online skin is downloaded from the server, unzipped, and applied on the next tap: the beads show it, also after a restart. */
@RunWith(RobolectricTestRunner.class)
public class PersonalitySettingActivityTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of a 10 ms sleep and a main-looper idle, about ten seconds, then fails
        // if the condition still does not hold.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void onlineSkinIsDownloadedUnzippedAndApplied() throws Exception {
        // Main is built first so that the applied skin can be checked on its beads.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        IndividualitySetting page = Robolectric.buildActivity(IndividualitySetting.class).setup().get();
        // The skin list is filled asynchronously; the first online skin is the one exercised.
        await(() -> OnlineSkinManager.Companion.getInstance().getSkinList().getValue() != null);
        BaseSkin skin = OnlineSkinManager.Companion.getInstance().getSkinList().getValue().get(0);
        // The page's first content child is taken as the skin grid.
        RecyclerView grid = (RecyclerView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Online tiles follow the local skins, so the first online skin sits at the index equal to
        // the local count; e.g. with 3 local skins it is adapter position 3.
        int position = SkinListProvider.getSkins().size();

        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mu).performClick();
        // The first tap only fetches; the wait ends once the unzipped resources are set, and then
        // the main-role layer file, the background file and exactly one falling element are
        // checked.
        await(skin::isSetOnlineRes);
        assertEquals("layer_main_role.png", new File(skin.getSkinPath()).getName());
        assertTrue(new File(skin.getBgPath()).isFile());
        assertEquals(1, skin.getFallElementPath().length);

        // A second tap on the same tile, now with its resources, applies the skin.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mu).performClick();
        assertEquals(skin, FoZhuManager.canRecord().getSkin());
        assertBeadsShowAFile(main);

        // Clearing the static instance field makes FoZhuManager build itself anew, so the skin has
        // to come back from storage.
        Field instance = FoZhuManager.class.getDeclaredField("instance"); // the app starts again
        instance.setAccessible(true);
        instance.set(null, null);
        main = Robolectric.buildActivity(Main.class).setup().get();
        // Ids are compared because the reloaded skin is a different object.
        assertEquals(skin.getSkinId(), FoZhuManager.canRecord().getSkin().getSkinId());
        assertBeadsShowAFile(main);
    }

    /** The nine beads show the skin's main-role layer, a file. */
    private static void assertBeadsShowAFile(Main main) {
        ViewGroup beads = main.findViewById(R.id.carrousel_layout);
        assertEquals(9, beads.getChildCount());
        // Each of the nine children must hold a BitmapDrawable.
        for (int i = 0; i < 9; i++) {
            assertTrue(((ImageView) beads.getChildAt(i)).getDrawable() instanceof BitmapDrawable);
        }
    }

    @Test
    public void aFailedDownloadEndsTheTileProgressAndThrowsNothing() throws Exception {
        Throwable[] thrown = new Throwable[1];
        // Uncaught exceptions from any thread are kept here instead of ending the run; the handler
        // is removed before the check.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        IndividualitySetting page = Robolectric.buildActivity(IndividualitySetting.class).setup().get();
        await(() -> OnlineSkinManager.Companion.getInstance().getSkinList().getValue() != null);
        BaseSkin skin = OnlineSkinManager.Companion.getInstance().getSkinList().getValue().get(0);
        skin.setResUrl(skin.getResUrl().replace(".zip", "-gone.zip")); // the server has no such file
        RecyclerView grid = (RecyclerView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        View tile = grid.findViewHolderForAdapterPosition(SkinListProvider.getSkins().size()).itemView;

        boolean[] failed = new boolean[1];
        // Registered before the tap so that the failure callback cannot be missed.
        DownloadManager.getInstance().addListener(new DownloadCallback() {
            @Override
            public void onFailed(String url) {
                failed[0] = true;
            }
        });
        tile.findViewById(R.id.mu).performClick();
        await(() -> failed[0]);
        assertEquals(View.GONE, tile.findViewById(R.id.u2).getVisibility());
        // The pause gives work still running off the main thread time to throw before the handler
        // is removed.
        Thread.sleep(200); // the unzip runs beside the main thread
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertNull(thrown[0]);
        assertFalse(skin.isSetOnlineRes());
    }
}
