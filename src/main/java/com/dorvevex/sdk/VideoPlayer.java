package com.dorvevex.sdk;

/**
 * {@link IVideoPlayer} under the name the video views use.
 */
public interface VideoPlayer extends IVideoPlayer {
}
