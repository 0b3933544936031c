/*
 * Tests the SDK's own ad network from start to finish against a backend object. Before each test
 * the backend starts, the SDK core is pre-initialized, an image loader is registered and
 * SdkCore.init runs. The ad helpers fetch ad JSON over HTTP and parse it with the SDK's response
 * parser, optionally rewriting the market flag first. They then pick the first item whose
 * downloadable flag matches. The tests drive the landing, download, banner and reward-video paths
 * and check started intents, notifications, download records and listener events, pumping the main
 * looper while worker threads run.
 */
package com.dorvevex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dorvevex.sdk.activity.XMLandingActivity;
import com.dorvevex.sdk.download.DownloadApkConfirmDialog;
import com.dorvevex.sdk.download.DownloadInfo;
import com.dorvevex.sdk.download.DownloadNotifier;
import com.dorvevex.sdk.download.DownloadRecord;
import com.dorvevex.sdk.download.DownloadRecordStore;
import com.dorvevex.sdk.download.DownloadWorker;
import com.dorvevex.sdk.listener.AdViewListener;
import com.dorvevex.sdk.view.XMVideoPlayView;
import com.xyz.sdk.e.hezan.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.Backend;
import unnamed.AdActionDispatcher;
import unnamed.JsonAdInfo;
import unnamed.AdResponseParser;
import unnamed.CoreShadowImpl;
import unnamed.CoverRewardDialog;
import unnamed.DialogCallback;
import unnamed.ProxyAdView;
import unnamed.SdkCore;
import unnamed.TailDialogView;

@RunWith(RobolectricTestRunner.class)
public class OwnAdNetworkTest {
    /**
     * These fields are recreated by startSdk before each test.
     */
    private Backend backend;
    private Application app;
    private Activity activity;

    @Before
    public void startSdk() {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        CoreShadowImpl.preInit(app);
        com.xyz.sdk.e.components.CM.register(com.xyz.sdk.e.common.IImageLoader.class, new unnamed.GlideImageLoader());
        SdkCore.init(app, new SdkConfig());
        // A plain activity that hosts the views and dialogs the tests create.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The stand-in's own-network ads, parsed by the SDK's response parser (a download ad's app from
     * the app market if asked). */
    private List<JsonAdInfo> fetchAds(boolean market) throws Exception {
        // Requests two ads and reads the body one byte at a time into a buffer, decoding it as
        // UTF-8 only once it is complete. Try-with-resources closes the stream even if parsing
        // throws.
        try (InputStream in = new URL(backend.baseUrl() + "/sdknative/appmaterial?adcount=2").openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                out.write(b);
            }
            String answer = out.toString("UTF-8");
            // In the market case the raw text is edited before parsing: each occurrence of
            // "ismarket":0 becomes "ismarket":1, so only ads with the flag written in exactly that
            // form change.
            return AdResponseParser.parse(market ? answer.replace("\"ismarket\":0", "\"ismarket\":1") : answer).getItems();
        }
    }

    private JsonAdInfo ad(boolean downloadable) throws Exception {
        return ad(downloadable, false);
    }

    /**
     * Returns the first parsed ad, in response order, whose isDownloadable equals the argument.
     * When none matches it fails the test with an AssertionError instead of returning null.
     */
    private JsonAdInfo ad(boolean downloadable, boolean market) throws Exception {
        for (JsonAdInfo ad : fetchAds(market)) {
            if (ad.isDownloadable() == downloadable) {
                return ad;
            }
        }
        throw new AssertionError("no such ad");
    }

    /**
     * Polls up to 1000 rounds of a 10 ms sleep plus a looper drain. Unlike a bare loop, it ends
     * with an assertion, so a condition still false after about 10 seconds fails the test.
     */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Robolectric draws no TextureView: the player gets its surface here (OwnNetworkSourceTest too). */
    public static void surfaceReady(android.view.View view) {
        // Walks the view tree depth first and calls each TextureView's listener with a new
        // SurfaceTexture of size 1 by 1. Views that are neither a TextureView nor a group are
        // skipped.
        if (view instanceof android.view.TextureView) {
            ((android.view.TextureView) view).getSurfaceTextureListener()
                    .onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 1, 1);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                surfaceReady(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** A download ad whose app is to come from the app market opens the market at its package. */
    @Test
    public void marketDownloadAdOpensTheAppMarket() throws Exception {
        // With ismarket forced to 1, openLanding must start an activity whose data is a market
        // details URI for the ad's package.
        AdActionDispatcher.openLanding(ad(true, true), true);
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.example.ownad.game", market.getDataString());
    }

    /** A download ad's click asks first; confirmed, the APK downloads with notification progress,
     * is recorded and goes to the installer. */
    @Test
    public void downloadAdConfirmsDownloadsNotifiesAndInstalls() throws Exception {
        JsonAdInfo ad = ad(true);
        AdActionDispatcher.openLanding(ad, true);
        // The main looper is drained before the latest dialog is read, so a dialog shown through a
        // posted task is already visible.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloadApkConfirmDialog && dialog.isShowing());
        assertEquals("小游戏", ((android.widget.TextView) dialog.findViewById(R.id.tv_app_name)).getText().toString());
        dialog.findViewById(R.id.tv_download_confirm).performClick();

        File apk = new File(ad.getFilePath());
        String url = ad.getDownloadUrl();
        // The download counts as done only when the record for the URL exists and its current
        // bytes equal a total above zero. Without the above-zero check, a fresh record at 0 of 0
        // would pass before any data arrived.
        runUntil(() -> {
            DownloadRecord record = DownloadRecordStore.getRecord(url);
            return record != null && record.getCurrentBytes() > 0 && record.getCurrentBytes() == record.getTotalBytes();
        });
        // The file on disk must be exactly the recorded total length.
        assertEquals(DownloadRecordStore.getRecord(url).getTotalBytes(), apk.length());

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        runUntil(() -> {
            // The notification is looked up by the hashCode of the ad's package name. The wait
            // ends once its text is 下载完成，点击安装.
            Notification n = shadowOf(manager).getNotification(ad.getPackageName().hashCode());
            return n != null && "下载完成，点击安装".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        });
        Intent install = null;
        // Drains every queued activity start and keeps the last one. It must be the installer
        // intent with the APK MIME type, and the ad's status must then be 2.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            install = next;
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(2, ad.getStatus());
    }

    /** An ad without an app shows in its banner view; a tap opens its landing page in the SDK's
     * landing activity. */
    @Test
    public void landingAdShowsAndOpensItsLandingPage() throws Exception {
        JsonAdInfo ad = ad(false);
        List<String> heard = new ArrayList<>();
        ProxyAdView proxy = new ProxyAdView(ad);
        // The listener appends events in order so the test can require show before click; onClose
        // records nothing.
        proxy.setAdListener(new AdViewListener() {
            @Override
            public void onAdShow() {
                heard.add("show");
            }

            @Override
            public void onAdClick() {
                heard.add("click");
            }

            @Override
            public void onClose() {
            }
        });
        android.view.View view = proxy.createView();
        activity.setContentView(view);
        // Idling after setContentView lets the show event fire and the title bind before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ad.getTitle(), ((android.widget.TextView) view.findViewById(R.id.xm_tv_name)).getText().toString());
        view.findViewById(R.id.xm_container).performClick();
        // Exactly show then click is required, so a second show or a missing click fails the list
        // equality.
        assertEquals(List.of("show", "click"), heard);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(XMLandingActivity.class.getName(), started.getComponent().getClassName());
        // The captured intent is replayed into XMLandingActivity. The first child of its content
        // must be a WebView whose last loaded URL is the ad's landing page.
        XMLandingActivity landing = Robolectric.buildActivity(XMLandingActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = (WebView) ((android.view.ViewGroup) landing.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(ad.getLandPageUrl(), shadowOf(web).getLastLoadedUrl());
    }

    /** The download ad's reward video plays in the SDK's player to the end under its reward cover,
     * reporting prepare, quartiles and completion, counts the reward time down and ends on the
     * ad's tail dialog; a replay ticks again. */
    @Test
    public void rewardVideoPlaysToTheEnd() throws Exception {
        JsonAdInfo ad = ad(true);
        String url = ad.getVideoUrl();
        // Registers the video URL with ShadowMediaPlayer as 5000 ms long with a 200 ms preparation
        // delay, which is why onPrepared later reports 5.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 200));
        XMVideoPlayView view = new XMVideoPlayView(activity);
        CoverRewardDialog cover = new CoverRewardDialog(activity, ad, null);
        List<String> events = new ArrayList<>();
        // Each event's placementId is collected, and the assertions compare these only as strings.
        view.setVideoSource(url, event -> events.add(event.placementId));
        List<String> playback = new ArrayList<>();
        view.setPlaybackListener(new XMVideoPlayView.PlaybackListener() {
            @Override
            public void onPrepared(int totalTime) {
                playback.add("prepared " + totalTime);
                // The cover starts with total and remaining both set to the reported total.
                cover.updateProgress(totalTime, totalTime);
            }

            @Override
            public void onTick(int remainingTime) {
                cover.onTick(remainingTime);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(int what, int extra) {
                playback.add("error");
            }

            @Override
            public void onComplete() {
                // On completion the cover's views are hidden and a tail dialog for the ad is
                // shown. Closing that dialog appends the last playback entry.
                playback.add("complete");
                cover.hideViews();
                new TailDialogView(activity, ad, new DialogCallback() {
                    @Override
                    public void onClose() {
                        playback.add("tail closed");
                    }

                    @Override
                    public void onAdLoaded(AdClickInfo clickInfo) {
                    }
                }).show();
            }
        });

        activity.setContentView(view);
        cover.show();
        // Runs after setContentView so the TextureView is already attached when its surface
        // callback fires.
        surfaceReady(view);
        // After 3 s of looper time on a 5 s video, the player must still be playing,
        // xm_reward_progressbar must read 3s and progressbar must be at 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(view.isPlaying());
        assertEquals("3s", ((android.widget.TextView) view.findViewById(R.id.xm_reward_progressbar)).getText().toString());
        assertEquals(2, ((android.widget.ProgressBar) activity.findViewById(R.id.progressbar)).getProgress());

        // Another 4 s passes the 5 s end. At that point events index 1 must be "1", the strings 3,
        // 4, 5 and 7 must all appear, and the last two events must be 7 then 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(view.isCompleted());
        assertEquals("1", events.get(1));
        assertTrue(events.containsAll(List.of("3", "4", "5", "7")));
        assertEquals(List.of("7", "0"), events.subList(events.size() - 2, events.size()));
        Dialog tail = ShadowDialog.getLatestDialog();
        assertTrue(tail instanceof TailDialogView && tail.isShowing());
        assertEquals(ad.getTitle(), ((android.widget.TextView) tail.findViewById(R.id.adv_title_view)).getText().toString());
        tail.findViewById(R.id.xm_iv_close).performClick();
        // Closing the tail dialog must add its entry after prepared and complete, with no error
        // entry in between, and must leave the dialog hidden.
        assertEquals(List.of("prepared 5", "complete", "tail closed"), playback);
        assertTrue(!tail.isShowing());

        // Events recorded before the replay are skipped, so the check sees only events from the 2
        // s after img_start is clicked.
        int played = events.size();
        view.findViewById(R.id.img_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(events.subList(played, events.size()).contains("tick"));
    }

    /** Of nine APK downloads in turn (ms apart, so their record times differ), the records keep the
     * newest eight. */
    @Test
    public void downloadRecordsKeepTheNewestEight() throws Exception {
        JsonAdInfo ad = ad(true);
        // Nine workers, n=0 to n=8, each use a distinct URL query and so get separate records.
        // With eight kept, the oldest (n=0) must be gone and the newest (n=8) must remain.
        for (int i = 0; i < 9; i++) {
            DownloadInfo info = new DownloadInfo();
            info.setPackageName(ad.getPackageName());
            info.setApkInfo(ad.getApkInfo());
            info.getApkInfo().setUrl(ad.getDownloadUrl() + "?n=" + i);
            info.setFilePath(ad.getFilePath());
            // All workers share the ad's file path and a DownloadNotifier built with null.
            new DownloadWorker(app, info, new DownloadNotifier(null)).start();
            Thread.sleep(2);
        }
        assertNull(DownloadRecordStore.getRecord(ad.getDownloadUrl() + "?n=0"));
        assertNotNull(DownloadRecordStore.getRecord(ad.getDownloadUrl() + "?n=8"));
    }
}
