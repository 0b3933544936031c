package com.qsmy.svgaplayer;

/** Stand-in for the SVGA player's callback: paused, a frame stepped (frame, share done), finished, repeated. */
public interface x0ooo {
    void OoOoxoo();

    void OoOoxoo(int frame, double percentage);

    void OxOo();

    void x0ooo();
}
