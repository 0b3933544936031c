package com.qsmy.svgaplayer;

/** Stand-in for an SVGA animation (the SVGA player fork is not served): its frame count and speed. */
public class SVGAVideoEntity {
    final int frames;
    int fps;

    SVGAVideoEntity(int frames, int fps) {
        this.frames = frames;
        this.fps = fps;
    }

    /** Sets the frames per second. */
    public void OoOoxoo(int fps) {
        this.fps = fps;
    }
}
