package com.dorvevex.sdk.utils;

import android.content.Context;

import com.dorvevex.sdk.VideoPlayer;

import unnamed.MediaVideoView;

/**
 * Makes the video player the own network's video views play in.
 */
public class PlayerFactory {

    public static VideoPlayer createPlayer(Context context) {
        return new MediaVideoView(context);
    }

    public static VideoPlayer create(Context context) {
        return createPlayer(context);
    }
}
