package com.facebook.drawee.interfaces;

import android.widget.ImageView;

/**
 * Stand-in for Fresco's DraweeController: shows its image in the view it is attached to.
 */
public interface DraweeController {
    void attach(ImageView view);
}
