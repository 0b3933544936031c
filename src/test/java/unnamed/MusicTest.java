/*
 * Exercises the music feature in Robolectric against the local backend. It covers the server track
 * list, the MusicManager playlist and its play modes, the list screen, and the play bar with its
 * playlist dialog. The backend starts once per class. Before each test an account is saved and the
 * media player shadow is told every source lasts 6000 ms. MusicManager and MusicPlayer are
 * singletons shared across tests, so tests clear, stop or re-add tracks before relying on their
 * state. Waits run the main looper one task at a time, which moves its clock to each task.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.drarelin.business.app.account.bean.AccountInfo;
import com.drarelin.business.music.bean.MusicMedia;
import com.drarelin.business.music.manager.MusicManager;
import com.drarelin.business.music.manager.MusicPlayer;
import com.drarelin.business.music.view.MusicPlayMenu;
import com.drarelin.business.nativeh5.view.widget.CommonLoadingView;
import com.drarelin.common.view.xrecycleview.XRecyclerViewForFeed;
import com.drarelin.nianzhu.R;
import com.drarelin.shell.MusicList;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void logInAndLetTheShadowPlay() {
        // A logged-in account with token "t-7", platform 2 and an "accountMap" entry for "2". It
        // is saved before each test so the track list loads.
        AccountSession.getInstance(AppContextHolder.getContext()).saveAccount(JsonParser.fromJson(
                "{\"loginToken\":\"t-7\",\"curPlatform\":2,\"onLine\":true,\"accountMap\":{\"2\":{}}}", AccountInfo.class), null);
        // Every source reports a 6000 ms duration and no preparation delay, so a track prepares at
        // once and ends once the looper clock has passed 6 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
    }

    /**
     * Runs the main looper a task at a time (its clock moves to each task) until {@code done}, for
     * 10 s of real time at most.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Wall-clock bound; done is checked before each task, so a condition already true runs no
        // task.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            if (done.getAsBoolean()) {
                return;
            }
            main.runOneTask();
            // The short sleep lets threads outside the main looper make progress between tasks.
            Thread.sleep(2);
        }
        fail("not reached in 10 s");
    }

    private static XRecyclerViewForFeed listWithRows(View view) {
        // Depth-first over the view tree; the first XRecyclerViewForFeed whose adapter has rows
        // wins, and null means none has rows yet.
        if (view instanceof XRecyclerViewForFeed && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (XRecyclerViewForFeed) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            XRecyclerViewForFeed found = listWithRows(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The zen-music tracks, as the list loads them from the server. */
    private static List<MusicMedia> zenTracks() throws InterruptedException {
        List<List<MusicMedia>> loaded = new ArrayList<>();
        // Only the refresh callback is collected, and the first list it delivers is the one
        // returned.
        new MusicListLoader().loadMusicList(2, false, new MusicListCallback() {
            @Override
            public void onRefresh(List<MusicMedia> musicList) {
                loaded.add(musicList);
            }

            @Override
            public void onLoadMore(List<MusicMedia> musicList) {
            }
        });
        await(() -> !loaded.isEmpty());
        return loaded.get(0);
    }

    @Test
    public void whenATrackEndsTheModePicksTheNext() throws Exception {
        List<MusicMedia> tracks = zenTracks();
        MusicManager manager = MusicManager.getInstance();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        manager.clear();
        // Idling after clear, and after each add, gives each posted playlist change its own turn
        // before the next.
        main.idle(); // the list is posted: each tap of the app gets a turn of the looper
        manager.setPlayMode(3);
        manager.addMedia(tracks.get(0));
        main.idle();
        manager.addMedia(tracks.get(1));
        main.idle();
        manager.stop(); // no player yet: the first play of a track not yet downloaded
        manager.playCurrent();
        assertEquals(tracks.get(0).getId(), manager.getCurrentMedia().getId());

        // Playback must reach track 1 by itself: with 6000 ms tracks and the looper clock jumping
        // to each task, track 0 completes and mode 3 moves on.
        await(() -> tracks.get(1).getId().equals(manager.getCurrentMedia().getId())); // the track plays to its end
        assertEquals(1, manager.getPlayState());
        manager.onCompletion(null); // the end of the list wraps to its start
        assertEquals(tracks.get(0).getId(), manager.getCurrentMedia().getId());
        manager.setPlayMode(2);
        // The current track is track 0 after the wrap, and only two tracks are in the list, so
        // random has exactly one choice, track 1.
        manager.onCompletion(null); // random never picks the track that just ended
        assertEquals(tracks.get(1).getId(), manager.getCurrentMedia().getId());
    }

    /** Tracks added in a row to a cleared playlist, before the looper has its turn, all stay in it. */
    @Test
    public void tracksAddedInARowToAClearedPlaylistAllStay() throws Exception {
        List<MusicMedia> tracks = zenTracks();
        MusicManager manager = MusicManager.getInstance();
        manager.clear();
        shadowOf(Looper.getMainLooper()).idle();
        // Both adds run before the looper's turn; the size must be exactly 2 after idling, so
        // neither add may drop the other.
        manager.addMedia(tracks.get(0));
        manager.addMedia(tracks.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, manager.getPlayList().getValue().size());
    }

    @Test
    public void theListShowsTheServersTracksAndAPickPlays() throws Exception {
        View root = Robolectric.buildActivity(MusicList.class).setup().get().getWindow().getDecorView();
        await(() -> listWithRows(root) != null);
        RecyclerView list = listWithRows(root);
        // The server list is expected to hold exactly two tracks.
        assertEquals(2, list.getAdapter().getItemCount());

        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("山间清泉", MusicManager.getInstance().getCurrentMedia().getName());
        await(() -> MusicPlayer.getInstance().getCurrentPosition() > 0);
        assertEquals(1, MusicManager.getInstance().getPlayState());

        MusicManager.getInstance().pause(); // the rows redraw at each change of the play state
        shadowOf(Looper.getMainLooper()).idle();
        int[] changes = new int[1]; // a pull down that starts on a row, which takes the touch, refreshes the list
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        float x = list.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // DOWN at y 5, MOVEs at 65, 125 and 185, and UP also at 185, since min caps i at 3.
            // The events are 20 ms apart at mid width, a 180 px pull down that starts on a row.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, x, 5 + 60 * Math.min(i, 3), 0));
        }
        await(() -> changes[0] > 0);

        CommonLoadingView loading = root.findViewById(com.xyz.sdk.e.core.R.id.loading_view);
        loading.showLoading();
        // hideLoading right after showLoading is expected not to hide at once, and showError
        // follows. After a further second of looper time the view must still be visible.
        loading.hideLoading(); // too soon: the hide waits
        loading.showError();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, loading.getVisibility());
    }

    @Test
    public void theBarPlaysWithSubtitlesAndThePlaylistSwitchesMode() throws Exception {
        MusicMedia track = zenTracks().get(1);

        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        MusicPlayMenu menu = new MusicPlayMenu(host);
        host.setContentView(menu);
        MusicManager manager = MusicManager.getInstance();
        manager.stop();
        manager.playMedia(track);
        manager.playCurrent();

        TextView line = menu.findViewById(R.id.txt_music_name);
        // Two subtitle lines must appear in this order on the track name view as playback
        // advances; the wait fails if the first is skipped before it is seen.
        await(() -> "松风入耳".contentEquals(line.getText()));
        await(() -> "万虑皆空".contentEquals(line.getText()));
        assertEquals(1, manager.getPlayState());

        menu.findViewById(R.id.img_play_list).performClick();
        Dialog playlist = ShadowDialog.getLatestDialog();
        RecyclerView rows = playlist.findViewById(R.id.recyclerview);
        assertNotNull(rows.getAdapter());
        // The dialog's rows must match the manager's playlist one for one, and the played track
        // must be among them.
        assertEquals(manager.getPlayList().getValue().size(), rows.getAdapter().getItemCount());
        assertTrue(manager.getPlayList().getValue().stream().anyMatch(m -> m.getId().equals(track.getId())));
        playlist.findViewById(R.id.ll_play_model).performClick();
        // One click on the mode control must switch the mode to 2 and update the label text to
        // match.
        assertEquals(2, manager.getPlayMode());
        assertEquals("随机播放", ((TextView) playlist.findViewById(R.id.txt_play_model)).getText().toString());

        // Clicking play while playing is expected to leave the play state at 2, not 1.
        menu.findViewById(R.id.img_play).performClick();
        assertEquals(2, manager.getPlayState());
    }
}
