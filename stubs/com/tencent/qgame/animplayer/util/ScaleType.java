package com.tencent.qgame.animplayer.util;

/** Stand-in for VAP's video scale types (the VAP player is not served). */
public enum ScaleType {
    FIT_XY, FIT_CENTER
}
