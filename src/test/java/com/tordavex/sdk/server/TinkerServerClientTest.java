/*
 * Checks the patch-update path against a backend object that offers patch 3 for the app's
 * versionName and records reports as strings. A plain file at files/patch makes the first fetch
 * fail, which reports fail:3:-1. Once that file is deleted, a forced fetch writes patch-3.apk
 * inside a patch folder and reports download:3:0. A third fetch must add no report.
 */
package com.tordavex.sdk.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.Backend;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SdkStartup;

@RunWith(RobolectricTestRunner.class)
public class TinkerServerClientTest {
    /** The SDK start checks for a patch: one that cannot be fetched is reported and offered again, then fetched. */
    @Test
    public void theAppsStartChecksForAPatchFetchesTheOfferedOneAndReportsIt() throws Exception {
        Backend backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        String appVersion = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // The patch is keyed by the running app's versionName, so the offer matches this build
        // whatever its version.
        backend.patches.put(appVersion, 3);
        File patches = new File(app.getFilesDir(), "patch");
        Files.write(patches.toPath(), new byte[0]); // a file where the patch folder goes: no patch can be written

        SdkStartup.init2(app);
        // await polls without asserting, so the exact comparison of the report list is what
        // catches a timeout.
        await(backend.patchReports, 1);
        assertEquals("[fail:3:-1]", backend.patchReports.toString());

        patches.delete();
        TinkerServerClient.getInstance().fetchPatchUpdate(true);
        await(backend.patchReports, 2);
        assertEquals("[fail:3:-1, download:3:0]", backend.patchReports.toString());
        // The saved file's text must be the word patch followed by the version, a slash and 3.
        assertEquals("patch " + appVersion + "/3", new String(Files.readAllBytes(new File(patches, "patch-3.apk").toPath())));

        TinkerServerClient.getInstance().fetchPatchUpdate(true); // fetched: no longer offered
        // Two 300 ms sleeps with a looper drain between them give any late report time to arrive
        // before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertEquals(2, backend.patchReports.size());
    }

    /**
     * Polls up to 500 rounds of 10 ms until the list holds at least count entries.
     */
    private static void await(List<String> reports, int count) throws InterruptedException {
        for (int i = 0; i < 500 && reports.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
