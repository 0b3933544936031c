/*
 * Counts each finger lift on a view as one click of the given splash material by raising its
 * clickCount.
 */
package com.xyz.sdk.e.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.xyz.sdk.e.mediation.source.SplashMaterial;

/** Counts the taps on a splash ad's view as the material's clicks. */
public class TouchUtils {
    public static void a(ViewGroup view, final SplashMaterial material) {
        // Setting the listener replaces any touch listener the view already had.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP counts, so a tap adds one no matter how many move events it had.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    material.clickCount++;
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs.
                return false;
            }
        });
    }
}
