/*
 * Contract for a video render surface: a render callback setter and the SurfaceHolder that is
 * drawn on.
 */
package unnamed;

import android.view.SurfaceHolder;

public interface VideoSurface {

    void setListener(RenderCallback callback);

    interface StatusListener {
        void onStatus(int status);
    }

    SurfaceHolder getHolder();
}
