package unnamed;

import android.content.Context;
import android.view.TextureView;

/**
 * {@link VideoSurface} drawn by a TextureView; it has no SurfaceHolder.
 */
public class TextureVideoView extends TextureView implements VideoSurface {

    public TextureVideoView(Context context) {
        super(context);
    }

    @Override
    public void setListener(RenderCallback callback) {
        setSurfaceTextureListener(callback);
    }

    @Override
    public android.view.SurfaceHolder getHolder() {
        return null;
    }
}
