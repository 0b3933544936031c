package com.drarelin.common.view.widget.carrousellayout;

/**
 * The way the carousel turns.
 */
public enum CarrouselRotateDirection {
    clockwise, anticlockwise
}
