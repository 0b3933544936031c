package com.drarelin.business.utils;

import android.media.MediaPlayer;

import unnamed.AppContextHolder;

/**
 * Plays a short sound (a raw resource) once; a new sound stops the one before.
 */
public class SoundPlayer {
    private static final SoundPlayer INSTANCE = new SoundPlayer();
    private MediaPlayer player;

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void play(int soundRes) {
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(AppContextHolder.getContext(), soundRes);
        if (player != null) {
            player.start();
        }
    }
}
