/*
 * A single shared Android MediaPlayer plays one track at a time, loaded from a cached URL, a file
 * path or a raw resource. Preparation is asynchronous, so play() only records the request in
 * playState, and onPrepared starts playback if play came first; prepare and play may therefore be
 * called in either order. The volume and the completion listener live in fields and are applied
 * again to each source that gets prepared. stop() releases the player and sets it to null, and the
 * next prepare call builds a new one.
 */
package com.drarelin.business.music.manager;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.File;

import unnamed.AppContextHolder;
import unnamed.CacheCallback;
import unnamed.MediaCacheManager;

public class MusicPlayer implements MediaPlayer.OnPreparedListener {

    /**
     * playState starts at 0, which matches none of these values, until play, pause or stop first
     * sets it.
     */
    private static final int STATE_PLAY = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_STOP = 3;

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile MusicPlayer instance;

    private String currentUrl;
    private MediaPlayer mediaPlayer;
    /**
     * Starts at 0.0f and is applied on every prepare, so a source prepared before any setVolume
     * call plays at zero volume.
     */
    private float volume;
    private int playState;

    /**
     * Only onPrepared sets this to true; every prepare call and a failed URL load set it back to
     * false.
     */
    private boolean prepared;
    // Kept for a player made after play(), when a track not yet downloaded arrives.
    private MediaPlayer.OnCompletionListener onCompletionListener;

    private MusicPlayer() {}

    public static MusicPlayer getInstance() {
        if (instance == null) {
            synchronized (MusicPlayer.class) {
                if (instance == null) {
                    instance = new MusicPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * currentUrl records the latest request, so a download that finishes late for an earlier URL
     * is dropped in onSuccess.
     */
    public void prepareFromUrl(Context context, String url) {
        currentUrl = url;
        prepared = false;
        MediaCacheManager.getInstance().loadFile(context, url, new CacheCallback() {
            @Override
            public void onFailure(String url) {
                // The failure is not checked against currentUrl; it resets whatever player exists
                // and leaves it idle.
                if (mediaPlayer != null) {
                    prepared = false;
                    mediaPlayer.reset();
                }
            }

            @Override
            public void onSuccess(String url, File file) {
                // Example: prepareFromUrl(A) and then prepareFromUrl(B); when A's file arrives,
                // currentUrl is B, so A is never prepared.
                if (file != null && TextUtils.equals(currentUrl, url)) {
                    prepareFromPath(file.getAbsolutePath());
                }
            }
        });
    }

    public void prepareFromPath(String path) {
        // An empty path returns before prepared or the player are touched.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        prepared = false;
        try {
            // The player is created lazily, which also covers the case where stop() has released
            // it and set it to null.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset() puts the player back to idle whatever state it was in, and setDataSource is
            // only legal in that state.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            // Completes later through onPrepared(this); until then prepared stays false and play()
            // does not start the player.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void prepareFromRaw(int res) {
        prepared = false;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.reset();
            // The raw resource is opened through the application context, so this method needs no
            // Context argument.
            AssetFileDescriptor afd = AppContextHolder.getContext().getResources().openRawResourceFd(res);
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                // The descriptor is closed whether or not setDataSource throws; once that call
                // returns, the player keeps its own reference.
                afd.close();
            }
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts playback only if play() was requested while preparation was running; otherwise
        // the flag lets a later play() start it.
        if (mp != null && playState == STATE_PLAY) {
            mp.start();
        }
        prepared = true;
    }

    /**
     * The state and listener are stored first, so a prepare that is still running, or one made
     * later, picks them up even when no player exists yet.
     */
    public void play(boolean isLooping, MediaPlayer.OnCompletionListener onCompletionListener) {
        playState = STATE_PLAY;
        this.onCompletionListener = onCompletionListener;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(isLooping);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            if (prepared) {
                mediaPlayer.start();
            }
        }
    }

    public void pause() {
        // pause() on the player is only called while it is playing, but the state always becomes
        // PAUSE, so a pending onPrepared will not start playback.
        if (mediaPlayer != null && playState == STATE_PLAY) {
            mediaPlayer.pause();
        }
        playState = STATE_PAUSE;
    }

    /**
     * After this, mediaPlayer is null and play() does nothing until a prepare call creates a new
     * player.
     */
    public void stop() {
        playState = STATE_STOP;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The value is stored so that sources prepared later use it, and it is applied at once if a
     * player exists.
     */
    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * Returns 0 when no player exists, for example after stop().
     */
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

}
