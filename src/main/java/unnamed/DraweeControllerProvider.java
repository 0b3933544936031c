package unnamed;

import com.bumptech.glide.Glide;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Hands out controller builders for image requests; the controllers fetch and decode through
 * Glide, which also plays animated images.
 */
public class DraweeControllerProvider {
    private static final DraweeControllerProvider instance = new DraweeControllerProvider();

    public static DraweeControllerProvider getInstance() {
        return instance;
    }

    public ControllerBuilder newBuilder(final ImageRequest request) {
        return new ControllerBuilder() {
            @Override
            public ControllerBuilder setOldController(DraweeController oldController) {
                // Glide cancels the view's previous load itself, so the old controller is not needed.
                return this;
            }

            @Override
            public ControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
                return this;
            }

            @Override
            public DraweeController buildController() {
                return view -> Glide.with(view).load(request.getSourceUri()).into(view);
            }
        };
    }
}
