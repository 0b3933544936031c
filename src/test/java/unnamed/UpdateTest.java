/*
 * Runs the app's update check from a plain page against the Backend server, which offers release
 * 1.1.0 with code 2. With the default version code, the test expects the update dialog to appear
 * and its OK button to download the package and start the installer. The download notification
 * must then open that same installer intent. With the version code raised to 2, only the
 * up-to-date toast may show.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import backend.Backend;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /** A page like About, which checks for updates in mode 1. */
    public static class AboutPage extends BaseActivity {
    }

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        Activity about = Robolectric.buildActivity(AboutPage.class).setup().get();
        UpdateManager.getInstance().checkUpdateWithMode(about, 1);
        MusicTest.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.1.0", ((TextView) dialog.findViewById(R.id.tv_app_version_value)).getText().toString());

        dialog.findViewById(R.id.tv_ok).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // This is a one-slot array because the lambda can only assign through an effectively final
        // variable. getNextStartedActivity takes each intent off the queue, so the one kept is the
        // first started after the click.
        Intent[] install = new Intent[1];
        MusicTest.await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The package is expected at files/apk/nianzhu-1.1.0.apk with 200 × 1024 = 204800 bytes.
        assertEquals(200 * 1024, new File(app.getFilesDir(), "apk/nianzhu-1.1.0.apk").length());

        // As a forced update's download ends: its notification opens the same installer intent when tapped.
        DownloadProgressNotifier.getInstance().onDownloadStart(Backend.start().baseUrl() + "/media/apk/nianzhu-1.1.0.apk");
        DownloadProgressNotifier.getInstance().onProgress(100);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(notifications).getNotification(1001).contentIntent).getSavedIntent();
        // filterEquals compares action, data, type, class and categories but not extras. The
        // authority shows the file is handed over as a content URI from the app's file provider.
        assertTrue(tap.filterEquals(install[0]));
        assertEquals(app.getPackageName() + ".fileprovider", tap.getData().getAuthority());
    }

    @Test
    public void theSameVersionIsUpToDate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Equal to the server's offered code 2, so nothing newer is there.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        Activity about = Robolectric.buildActivity(AboutPage.class).setup().get();
        UpdateManager.getInstance().checkUpdateWithMode(about, 1);
        MusicTest.await(() -> app.getString(R.string.up_version_is_latest).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }
}
