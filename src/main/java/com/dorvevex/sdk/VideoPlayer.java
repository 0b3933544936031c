package com.dorvevex.sdk;

import android.net.Uri;
import android.view.View;

/**
 * The own network's video player (PlayerFactory makes one): a view to add and the playback
 * calls. States: 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, -1 error.
 */
public interface VideoPlayer {
    int STATE_ERROR = -1;
    int STATE_IDLE = 0;
    int STATE_PREPARING = 1;
    int STATE_PREPARED = 2;
    int STATE_PLAYING = 3;
    int STATE_PAUSED = 4;
    int STATE_COMPLETED = 5;

    View getView();

    /** A "cache:" URI plays the URL after the scheme. */
    void setVideoUri(Uri uri);

    default void setDataSource(Uri uri) {
        setVideoUri(uri);
    }

    void start();

    void pause();

    void release();

    boolean isPlaying();

    int getState();

    int getDuration();

    int getCurrentPosition();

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
