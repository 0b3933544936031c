/*
 * Checks HomeDialogManager's popup decision against config held by a backend object. Each test
 * puts a home_dialogs array into that config, asks the manager to show a popup on a fresh activity
 * and waits for its callback. One test expects a type 3 entry to show once and not again the same
 * day. The other expects no popup when the entry has no img.
 */
package com.drarelin.business.main.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import backend.Backend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeDialogManagerTest {
    @BeforeClass
    public static void startBackend() {
        // Starts the backend once for the class; each test also calls Backend.start before setting
        // its config.
        Backend.start();
    }

    /**
     * Waits up to 500 rounds of 10 ms for the callback and fails if it never answers. It then
     * returns the latest shown dialog, which is null when none was shown since the last reset.
     */
    private static Dialog showAndWait(Activity activity) throws InterruptedException {
        boolean[] answered = new boolean[1];
        HomeDialogManager.getInstance().showHomeDialog(activity, shown -> answered[0] = true);
        for (int i = 0; i < 500 && !answered[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the popup request was answered", answered[0]);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aFirstOfDayPopupShowsOncePerDay() throws Exception {
        Backend.start().config.put("home_dialogs", new JSONArray().put(new JSONObject()
                .put("id", "7").put("img", "http://127.0.0.1:1/popup.png").put("popup_type", "3")));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Dialog first = showAndWait(activity);
        assertNotNull(first);
        assertTrue(first.isShowing());
        first.dismiss();
        // Resetting ShadowDialog clears the latest dialog, so a null from the second call means no
        // new popup was shown.
        ShadowDialog.reset();

        assertNull("no second popup the same day", showAndWait(activity));
    }

    @Test
    public void noPopupWithoutAnImage() throws Exception {
        Backend.start().config.put("home_dialogs", new JSONArray().put(new JSONObject()
                .put("id", "8").put("popup_type", "1")));
        ShadowDialog.reset();
        assertNull(showAndWait(Robolectric.buildActivity(Activity.class).setup().get()));
        // Besides the null result, the list of shown dialogs must be empty.
        assertFalse(ShadowDialog.getShownDialogs().iterator().hasNext());
    }
}
