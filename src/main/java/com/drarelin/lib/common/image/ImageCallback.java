/*
 * Receives a loaded bitmap on success, or a bare failure signal.
 */
package com.drarelin.lib.common.image;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onLoadSuccess(Bitmap bitmap);
    void onLoadFailed();
}
