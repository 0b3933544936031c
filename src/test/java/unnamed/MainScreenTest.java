/*
 * Runs the main screens against the Backend. The tests follow the first start from the privacy
 * dialog through the splash ad to Main and the warm splash shown on a return. They count bead
 * plucks on screen, in preferences and on the server, and check the drawer, the double back to
 * leave, the chanting cover, the end of timed auto knocking and the effect at the day's 108th
 * pluck. Many steps sleep past the 100 ms pluck debounce and 200 ms store throttle that the
 * comments give; settle animates the drawer and skip finds the splash button.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import backend.Backend;

import com.drarelin.business.app.account.bean.AccountInfo;
import com.drarelin.business.main.manager.FoZhuManager;
import com.drarelin.nianzhu.R;
import com.drarelin.shell.Main;
import com.drarelin.shell.Setting;
import com.drarelin.shell.Welcome;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.components.CM;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /**
     * A fresh start: consent, then the splash ad of the app's default "open" slot (the ad service has not answered
     * yet), then Main; neither Main nor a page opened from it shows the warm splash, a return from Home shows it once.
     */
    @Test
    public void agreeingToThePrivacyPolicyShowsTheSplashAdThenMainAndAReturnTheWarmSplash() throws Exception {
        ActivityController<Welcome> start = Robolectric.buildActivity(Welcome.class).setup();
        Welcome welcome = start.get();
        // One second of looper time lets Welcome show its consent dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof PrivacyPolicyDialog);

        consent.findViewById(R.id.privacy_agree).performClick();
        assertTrue(AppInfo.isPrivacyAgreed());
        View skip = null;
        // Polls up to 500 times at 10 ms, running the looper and searching the window's views,
        // until the splash ad's skip button appears.
        for (int i = 0; i < 500 && skip == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            skip = skip(welcome.getWindow().getDecorView());
        }
        // Clicking skip ends the splash at once; Welcome must then start Main and finish.
        skip.performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The next calls follow Android's order for moving between activities: the old one pauses,
        // the new one is set up, then the old one stops.
        ActivityController<Main> main = Robolectric.buildActivity(Main.class, next).setup();
        start.pause().stop().destroy();
        main.pause();
        // Opening a plain activity from Main and coming back is a return within the app, so no
        // warm splash may start.
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        main.stop();
        page.pause();
        main.restart().resume();
        page.stop().destroy();
        // Main must not have started anything, the warm splash included.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        IActivityLifecycleObservable foreground = CM.use(IActivityLifecycleObservable.class);
        assertFalse(foreground.isMainAppResumeFromBackground());
        main.pause().stop(); // Home, then back
        main.restart().resume();
        // Going to the background with no other activity of the app open, then coming back, starts
        // WarmSplash.
        assertEquals("com.drarelin.shell.WarmSplash", shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so null here means WarmSplash was
        // started only once.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertTrue(foreground.isMainAppResumeFromBackground());
    }

    @Test
    public void beadsCountOnScreenInStorageAndOnTheServer() throws Exception {
        AccountInfo account = JsonParser.fromJson("{\"loginToken\":\"t-beads\",\"curPlatform\":0,\"onLine\":true,"
                + "\"accountMap\":{\"0\":{\"nickname\":\"游客\"}}}", AccountInfo.class);
        AccountSession.getInstance(AppContextHolder.getContext()).saveAccount(account, null);
        ActivityController<Main> page = Robolectric.buildActivity(Main.class).setup();
        // The total is read before the ticks because earlier tests may already have counted
        // plucks.
        long before = FoZhuManager.getInstance().getTotalPluckCount();

        // ticks closer than 100 ms count once, and counts stored closer than 200 ms are stored once
        Thread.sleep(250);
        FoZhuManager.getInstance().tick();
        Thread.sleep(250);
        FoZhuManager.getInstance().tick();
        // Runs the posted updates so that the count text and the stored sum are current.
        shadowOf(Looper.getMainLooper()).idle();

        long today = FoZhuManager.getInstance().getPluckCount();
        TextView count = page.get().findViewById(R.id.txt_count);
        assertEquals("今日功德 " + today, count.getText().toString());
        // Two ticks 250 ms apart both count and are both stored, so the sum grows by exactly 2.
        assertEquals(before + 2, PreferenceStore.get("key_fozhu_pluck_sum_new_count", 0L));

        page.pause().resume(); // Main reports the beads total when it comes back
        Map<String, String> params = new HashMap<>();
        params.put("lt", "t-beads");
        long onServer = -1; // the report runs beside this query: ask again until it has landed
        // Up to 50 queries, 100 ms apart, each waiting for its own answer.
        for (int i = 0; i < 50 && onServer != before + 2; i++) {
            String info = HttpClientTest.await(cb -> HttpClient.request(ApiUrls.KNOCK_INFO, params, cb));
            // substring(3) drops the ok: prefix that HttpClientTest.await adds.
            Map<?, ?> data = (Map<?, ?>) JsonParser.fromJson(info.substring(3), Map.class).get("data");
            onServer = ((Number) data.get("beadsall_knock_times")).longValue();
            Thread.sleep(100);
        }
        assertEquals(before + 2, onServer);
    }

    /** The user resets today's count just after a pluck: the reset is stored, and a restart reads 0. */
    @Test
    public void aResetOfTodaysCountRightAfterAPluckIsStored() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // The beads view is the first child of the view pager.
        WoodenFishView beads = (WoodenFishView) ((ViewGroup) main.findViewById(R.id.view_pager)).getChildAt(0);
        beads.findViewById(R.id.img_reset).performClick();
        // The reset confirmation stays open while the two plucks happen.
        AlertDialog reset = (AlertDialog) ShadowDialog.getLatestDialog();
        FoZhuManager.getInstance().tick(); // a first pluck takes its time
        Thread.sleep(250); // ticks closer than 100 ms count once, and counts stored closer than 200 ms are stored once
        FoZhuManager.getInstance().tick();
        reset.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // confirmed at once after the pluck
        shadowOf(Looper.getMainLooper()).idle();
        // The default of -1 tells a missing key apart from a stored 0.
        assertEquals(0L, PreferenceStore.get("key_fozhu_pluck_today_new_count", -1L));
    }

    /** Lets a second pass, drawing each frame (the drawer slides while it is drawn). */
    private static void settle(Main main) {
        // Runs 60 rounds of 16 ms each, about 0.96 s of looper time, drawing into a bitmap of the
        // decor's size on every round.
        View decor = main.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(new Canvas(frame));
        }
    }

    @Test
    public void theDrawerOpensWithItsItemsAndDoubleBackLeaves() {
        AccountInfo account = JsonParser.fromJson("{\"loginToken\":\"t-menu\",\"curPlatform\":0,\"onLine\":true,"
                + "\"accountMap\":{\"0\":{}}}", AccountInfo.class);
        AccountSession.getInstance(AppContextHolder.getContext()).saveAccount(account, null);
        Main main = Robolectric.buildActivity(Main.class).setup().get();

        main.findViewById(R.id.ht).performClick();
        // settle lets the drawer finish sliding before its state is checked.
        settle(main);
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        assertTrue(drawer.isDrawerOpen(main.findViewById(R.id.k4)));
        int[] items = {R.id.ll_portrait, R.id.item_muyu_music, R.id.item_muyu_rank, R.id.item_bushi,
                R.id.item_muyu_individuality, R.id.item_about};
        for (int item : items) {
            assertEquals(View.VISIBLE, main.findViewById(item).getVisibility());
        }
        main.findViewById(R.id.item_muyu_rank).performClick();
        settle(main);
        // Clicking the rank item must start RankList.
        assertEquals("com.drarelin.shell.RankList", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // One KeyEvent is reused for both presses: the first must only show the toast, and the
        // second moves the task back.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出念珠", ShadowToast.getTextOfLatestToast());
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void twoMinutesOfAutoKnockingBringTheChantingCover() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.view_pager);
        WoodenFishView beads = (WoodenFishView) pager.getChildAt(0);

        // Called right after setup, before any auto-knock start time is set, so no cover may show.
        beads.showScreenCover(main); // just resumed: too early
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // A start time 121 000 ms back is just over two minutes, enough for the cover to show.
        beads.setAutoKonckStartTime(System.currentTimeMillis() - 121_000);
        beads.showScreenCover(main);
        Dialog cover = ShadowDialog.getLatestDialog();
        assertTrue(cover instanceof RecordAudioTipDialog && cover.isShowing());
        int keepOn = android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // The cover keeps the screen on while it shows, and dismissing it must clear the flag
        // again.
        assertEquals(keepOn, main.getWindow().getAttributes().flags & keepOn);

        cover.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.getWindow().getAttributes().flags & keepOn);
    }

    /** Auto knocking from the settings shows the minutes left, ends at its time, and leaves the beads to flings. */
    @Test
    public void autoKnockingEndsAtItsTimeAndFlingsCountAgain() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        WoodenFishView beads = (WoodenFishView) ((ViewGroup) main.findViewById(R.id.view_pager)).getChildAt(0);
        FoZhuManager fozhu = FoZhuManager.getInstance();
        // The click in Setting is expected to set FoZhuManager running.
        Robolectric.buildActivity(Setting.class).setup().get().findViewById(R.id.mj).performClick();
        assertTrue(fozhu.isRunning());

        fozhu.setAutoPluckEndTime(System.currentTimeMillis() + 598_000); // 9:58 left
        // Idling one pluck interval lets one scheduled step refresh the timer label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(fozhu.getPluckInterval()));
        // 598 000 ms is about 9.97 minutes, which the label rounds up to 10.
        assertEquals("10分钟 后结束", ((TextView) beads.findViewById(R.id.txt_auto_timer)).getText().toString());

        fozhu.setAutoPluckEndTime(System.currentTimeMillis());
        // With the end time set to now, the next interval's step must stop auto knocking and leave
        // auto mode.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(fozhu.getPluckInterval()));
        assertFalse(fozhu.isRunning() || fozhu.isAutoPluckModel());
        long count = fozhu.getTotalPluckCount();
        Thread.sleep(150); // ticks closer than 100 ms count once
        View carrousel = beads.findViewById(R.id.carrousel_layout);
        long t = SystemClock.uptimeMillis();
        // Sends four events 10 ms apart, moving from x 300 to x 60 at y 200: a 240 px leftward
        // fling that ends in ACTION_UP.
        for (int i = 0; i < 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            carrousel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, 300 - 80 * i, 200, 0));
        }
        // The fling is expected to count exactly one pluck.
        assertEquals(count + 1, fozhu.getTotalPluckCount());
    }

    /** The day's 108th pluck plays the effect: its three title lines rise to their places, in order, none cut. */
    @Test
    public void the108thPluckShowsTheEffectsThreeTitleLines() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        FoZhuManager fozhu = FoZhuManager.getInstance();
        fozhu.getPluckCount(); // today's count starts today
        // 107 plucks are set for today, so the next tick is the 108th.
        fozhu.setTodayNewCount(107);
        Thread.sleep(150); // ticks closer than 100 ms count once
        fozhu.tick();
        // 2.4 s of looper time lets the effect's animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        Rect area = new Rect();
        Rect line = new Rect();
        main.findViewById(R.id.mr).getGlobalVisibleRect(area);
        int top = area.top;
        // Each line must be fully visible, lie inside the area's rect, and start at or below the
        // previous line's bottom, so the three lines come in order with no overlap.
        for (int id : new int[]{R.id.sj, R.id.sk, R.id.sl}) {
            View view = main.findViewById(id);
            assertTrue(view.getGlobalVisibleRect(line) && line.height() == view.getHeight() && area.contains(line) && line.top >= top);
            top = line.bottom;
        }
    }

    /** The splash ad's skip button (its text counts down), or null. */
    private static TextView skip(View view) {
        // The button is matched by the start of its text, since the countdown changes what
        // follows.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith("跳过")) {
            return (TextView) view;
        }
        // Searches the children depth-first and returns the first match, or null when there is
        // none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = skip(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
