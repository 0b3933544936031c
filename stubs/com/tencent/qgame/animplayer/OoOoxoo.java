package com.tencent.qgame.animplayer;

/** Stand-in for VAP's animation config as its listener receives it. */
public class OoOoxoo extends AnimConfig {
    public OoOoxoo(int totalFrames) {
        super(totalFrames);
    }
}
