package com.tencent.qgame.animplayer;

/** Stand-in for VAP's animation config: the number of frames of the animation. */
public class AnimConfig {
    private final int totalFrames;

    public AnimConfig(int totalFrames) {
        this.totalFrames = totalFrames;
    }

    /** The number of frames. */
    public int OoOoxoo() {
        return totalFrames;
    }
}
