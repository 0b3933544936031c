package com.dorvevex.sdk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import java.io.IOException;

/**
 * VideoPlayer over the platform MediaPlayer, drawn into a TextureView. start() before the video is
 * prepared starts it once prepared.
 */
public class MediaVideoPlayer implements VideoPlayer, TextureView.SurfaceTextureListener {
    private final TextureView view;
    private MediaPlayer mediaPlayer;
    private int state = STATE_IDLE;
    private boolean startWhenPrepared;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;

    public MediaVideoPlayer(Context context) {
        view = new TextureView(context);
        view.setSurfaceTextureListener(this);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setVideoUri(Uri uri) {
        release();
        String url = "cache".equals(uri.getScheme()) ? uri.getSchemeSpecificPart() : uri.toString();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            state = STATE_PREPARED;
            if (startWhenPrepared) {
                mp.start();
                state = STATE_PLAYING;
            }
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            state = STATE_COMPLETED;
            if (completionListener != null) {
                completionListener.onCompletion();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            state = STATE_ERROR;
            if (errorListener != null) {
                errorListener.onError(what, extra);
            }
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> infoListener != null && infoListener.onInfo(what, extra));
        if (view.isAvailable()) {
            mediaPlayer.setSurface(new Surface(view.getSurfaceTexture()));
        }
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            state = STATE_PREPARING;
        } catch (IOException | RuntimeException e) {
            state = STATE_ERROR;
            if (errorListener != null) {
                errorListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    @Override
    public void start() {
        if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_COMPLETED || state == STATE_PLAYING) {
            mediaPlayer.start();
            state = STATE_PLAYING;
        } else {
            startWhenPrepared = true;
        }
    }

    @Override
    public void pause() {
        startWhenPrepared = false;
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = STATE_IDLE;
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    @Override
    public int getState() {
        return state;
    }

    private boolean hasMedia() {
        return state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETED;
    }

    @Override
    public int getDuration() {
        return hasMedia() ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return hasMedia() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void setVolume(float left, float right) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }

    @Override
    public void setKeepScreenOn(boolean keepScreenOn) {
        view.setKeepScreenOn(keepScreenOn);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
