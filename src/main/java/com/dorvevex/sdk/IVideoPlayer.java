package com.dorvevex.sdk;

import android.net.Uri;
import android.view.View;

/**
 * The own network's video player (PlayerFactory makes a MediaVideoView): a view to add and the
 * playback calls. getState(): 3 playing, 4 paused, 5 completed, else 0.
 */
public interface IVideoPlayer {
    View getView();

    /** A "cache:" URI plays the URL after the scheme. */
    void setVideoUri(Uri uri);

    default void setDataSource(Uri uri) {
        setVideoUri(uri);
    }

    void start();

    void pause();

    void resume();

    void seekTo(int msec);

    void release();

    boolean isPlayingNow();

    default boolean isPlaying() {
        return isPlayingNow();
    }

    int getState();

    int getDuration();

    int getCurrentPosition();

    int getBufferPercentage();

    void setVolume(float left, float right);

    void setKeepScreenOn(boolean keepScreenOn);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    interface OnPreparedListener {
        void onPrepared();
    }

    /** Listeners implement one of the two names; the player calls onCompletion. */
    interface OnCompletionListener {
        default void onCompletion() {
            onComplete();
        }

        default void onComplete() {
        }
    }

    interface OnErrorListener {
        boolean onError(int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }
}
