package com.tencent.qgame.animplayer;

import android.view.MotionEvent;

/**
 * Stand-in for VAP's player, as far as its texture view asks it. It plays nothing, so it is never
 * running and has no touch handler.
 */
public class x0ooo {
    /** Takes touches for the animation's plugins. */
    public interface TouchHandler {
        boolean handleTouchEvent(MotionEvent ev);
    }

    public boolean XxXXXOx00() {
        return false;
    }

    public TouchHandler x0OX() {
        return null;
    }
}
