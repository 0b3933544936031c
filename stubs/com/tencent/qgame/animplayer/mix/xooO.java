package com.tencent.qgame.animplayer.mix;

/** Stand-in for a VAP mix frame (a source the animation embeds). */
public class xooO {
}
