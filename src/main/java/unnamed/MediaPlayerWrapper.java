/*
 * Wraps one MediaPlayer for a video view. Callers set a MediaSource, then call seekAndPlay, which
 * starts an async prepare. Playback begins at once if the player is already prepared, or later
 * from the prepared listener. The listeners set the lifecycle flags that getState and isPlaying
 * read, and forward each event to the handler. Once release runs, the other calls stop acting on
 * the player.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * A MediaPlayer for {@link MediaVideoView}: its events reach the view's handler as messages
 * (302 completed, 303 error, 304 info, 305 prepared, 309 released, 311 video size, 108 position
 * and 109 duration in obj).
 */
public class MediaPlayerWrapper {
    private final Handler handler;
    private final MediaPlayer player = new MediaPlayer();
    private MediaSource source;
    /**
     * Set before the async prepare and never cleared, so any later prepare call returns early,
     * even after a failed one.
     */
    private boolean preparing;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean released;
    private boolean completed;
    /**
     * Read by the prepared listener; the most recent seekAndPlay call decides whether preparation
     * ends in playback.
     */
    private boolean playWhenPrepared;
    /**
     * Passed to seekTo in play(); zero or less means no seek.
     */
    private long startPosition;

    public MediaPlayerWrapper(Handler handler) {
        this.handler = handler;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            // Sent before 305 so that, with the handler's in-order queue, the duration is known by
            // the time the prepared message is handled.
            send(109, 0, 0, (long) mp.getDuration());
            send(305, 0, 0, null);
            if (playWhenPrepared) {
                play();
            }
        });
        player.setOnCompletionListener(mp -> {
            completed = true;
            send(302, 0, 0, null);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            send(303, what, extra, null);
            // Returning true marks the error handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            send(304, what, extra, null);
            return false;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> send(311, width, height, null));
    }

    private void send(int what, int arg1, int arg2, Object obj) {
        handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
    }

    public void setDataSource(MediaSource source) {
        this.source = source;
    }

    /** Starts preparing the source once; a source the player refuses is reported as error 1. */
    public void prepare() {
        if (preparing || released || source == null) {
            return;
        }
        preparing = true;
        try {
            // Strips the 6-character "cache:" prefix, e.g. "cache:/a/b.mp4" becomes "/a/b.mp4".
            player.setDataSource(source.url.startsWith("cache:") ? source.url.substring(6) : source.url);
            player.prepareAsync();
        } catch (Exception e) {
            send(303, MediaPlayer.MEDIA_ERROR_UNKNOWN, 1, null);
        }
    }

    /** Plays once prepared, from the position if it is positive (else from where it stands). */
    public void seekAndPlay(boolean reset, long position, boolean play) {
        // Both values are stored first so a prepare that finishes later still sees them. The reset
        // argument is not read.
        startPosition = position;
        playWhenPrepared = play;
        prepare();
        if (prepared && play) {
            play();
        }
    }

    private void play() {
        if (startPosition > 0) {
            player.seekTo((int) startPosition);
        }
        player.start();
        started = true;
        paused = false;
        completed = false;
    }

    public void notifyProgress() {
        if (prepared && !released) {
            send(108, 0, 0, (long) player.getCurrentPosition());
        }
    }

    public void setSurface(SurfaceTexture surface) {
        // Each call wraps the texture in a new Surface.
        player.setSurface(new Surface(surface));
    }

    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public void resume() {
        if (paused && !released) {
            player.start();
            paused = false;
        }
    }

    public void release() {
        // The guard makes repeated calls harmless, and 309 is sent at most once.
        if (!released) {
            released = true;
            player.release();
            send(309, 0, 0, null);
        }
    }

    public boolean isPlaying() {
        // The flags are checked first so an unprepared or released player is not asked.
        return prepared && !released && player.isPlaying();
    }

    /** 3 playing, 4 paused, 5 completed, else 0: the states the video views read. */
    public int getState() {
        // Checked in this order, so completed wins, e.g. completed and paused gives 5. play()
        // clears completed and paused.
        return completed ? 5 : paused ? 4 : isPlaying() ? 3 : 0;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isStarted() {
        return started;
    }

    public MediaPlayer getPlayer() {
        return player;
    }
}
