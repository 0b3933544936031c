/*
 * Provides a VideoSurface backed by a SurfaceView; setListener adds the render callback to the
 * view's SurfaceHolder, so it hears that surface's lifecycle.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

/**
 * {@link VideoSurface} drawn by a SurfaceView.
 */
public class SurfaceVideoView extends SurfaceView implements VideoSurface {

    public SurfaceVideoView(Context context) {
        super(context);
    }

    @Override
    public void setListener(RenderCallback callback) {
        getHolder().addCallback(callback);
    }
}
