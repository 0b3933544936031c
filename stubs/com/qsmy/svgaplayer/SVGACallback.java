package com.qsmy.svgaplayer;

/** Stand-in for the SVGA player's callback: paused, a frame stepped (frame, share done), finished, repeated. */
public interface SVGACallback {
    void onPause();

    void onStep(int frame, double percentage);

    void onFinished();

    void onRepeat();
}
