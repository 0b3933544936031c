package unnamed;

import android.view.SurfaceHolder;
import android.view.TextureView;

/**
 * Hears the surface of a {@link VideoSurface}, whether a TextureView or a SurfaceView draws it.
 */
public interface RenderCallback extends TextureView.SurfaceTextureListener, SurfaceHolder.Callback {
}
