package com.qsmy.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the SVGA player's view (the fork is not served): it draws no vector frames, but
 * runs the animation's timeline at its speed, for the loops set (0: without end), and tells the
 * callback each frame and the end.
 */
public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::step;
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private boolean clearsAfterStop = true;
    private int loops;
    private int frame;
    private int loop;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    /** Stops the animation. */
    public void stopAnimation() {
        handler.removeCallbacks(tick);
        if (clearsAfterStop) {
            frame = 0;
        }
    }

    /** Goes to a frame, and plays on from there if asked. */
    public void stepToFrame(int frame, boolean andPlay) {
        stopAnimation();
        if (videoItem == null) {
            return;
        }
        this.frame = Math.max(0, Math.min(frame, videoItem.frames - 1));
        loop = 0;
        if (andPlay) {
            handler.post(tick);
        }
    }

    private void step() {
        if (callback != null) {
            callback.onStep(frame, (frame + 1) / (double) videoItem.frames);
        }
        if (++frame == videoItem.frames) {
            frame = 0;
            if (loops > 0 && ++loop >= loops) {
                if (callback != null) {
                    callback.onFinished();
                }
                return;
            }
            if (callback != null) {
                callback.onRepeat();
            }
        }
        handler.postDelayed(tick, 1000L / Math.max(1, videoItem.fps));
    }
}
