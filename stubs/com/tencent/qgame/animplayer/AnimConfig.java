package com.tencent.qgame.animplayer;

/** Stand-in for VAP's AnimConfig, as its listener receives it: the animation's number of frames. */
public class AnimConfig {
    private final int totalFrames;

    public AnimConfig(int totalFrames) {
        this.totalFrames = totalFrames;
    }

    /** The number of frames. */
    public int getTotalFrames() {
        return totalFrames;
    }
}
