package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AnimListener;

/**
 * Stand-in for VAP's AnimView (the alpha-video player is not served): it renders no video, only
 * its plain frame, but plays the timeline of one: a source that can be read starts, renders each
 * of its frames ({@link #FRAMES} at {@link #FPS}) and completes, as many times as set; one that
 * cannot fails; each step reaches the listener the code sets.
 */
public class AnimView extends FrameLayout {
    static final int FRAMES = 30;
    static final int FPS = 30;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AnimListener listener;
    private int loop = 1;
    private int frame;
    private int loopsLeft;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(AnimListener listener) {
        this.listener = listener;
    }

    /** Renders no video, so there is nothing to scale. */
    public void setScaleType(ScaleType scaleType) {
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public void startPlay(File file) {
        play(file != null && file.canRead(), "file not readable: " + file);
    }

    public void startPlay(AssetManager assets, String name) {
        boolean readable;
        try (InputStream in = assets.open(name)) {
            readable = in.read() >= 0;
        } catch (IOException e) {
            readable = false;
        }
        play(readable, "asset not readable: " + name);
    }

    /** Stops playing. */
    public void stopPlay() {
        boolean playing = loopsLeft > 0;
        handler.removeCallbacksAndMessages(null);
        loopsLeft = 0;
        if (playing && listener != null) {
            listener.onVideoDestroy();
        }
    }

    private void play(boolean readable, String error) {
        stopPlay();
        if (!readable) {
            if (listener != null) {
                listener.onError(1, error);
            }
            return;
        }
        AnimConfig config = new AnimConfig(FRAMES);
        if (listener != null && !listener.checkConfig(config)) {
            return;
        }
        if (listener != null) {
            listener.onVideoStart();
        }
        loopsLeft = Math.max(loop, 1);
        frame = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFrameRender(frame, config);
                }
                if (++frame == FRAMES) {
                    frame = 0;
                    if (--loopsLeft == 0) {
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                        return;
                    }
                }
                handler.postDelayed(this, 1000 / FPS);
            }
        });
    }
}
