/*
 * Builds image controllers backed by an image pipeline, on top of a generic controller builder. A
 * URI set on the builder is wrapped into an ImageRequest, and the base-class hooks forward to the
 * concrete methods here. Building either reinitializes a previous PipelineController or asks the
 * ControllerFactory for a new one. Either way the controller gets a data source supplier, a fresh
 * controller id, a cache key and the caller context. Data sources come from the pipeline, either
 * from its bitmap cache alone or through full decoding.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Set;

public class DraweeControllerBuilder extends AbstractControllerBuilder {

    private final ImagePipeline imagePipeline;
    private final ControllerFactory drawableFactory;

    /**
     * The request object is cast to ImageRequest, so any other request type fails with
     * ClassCastException; the flag picks cache-only or full fetching in fetchDataSource.
     */
    @Override
    protected com.facebook.datasource.DataSource getDataSourceForRequest(Object appContext, Object caller, boolean forImageOrigin) {
        return fetchDataSource((ImageRequest) appContext, caller, forImageOrigin);
    }

    @Override
    public ControllerBuilder setImageUri(Uri uri) {
        return setUri(uri);
    }

    @Override
    protected AbstractController createController() {
        return buildController();
    }

    @Override
    protected AbstractControllerBuilder getSelf() {
        return getThis();
    }

    public DraweeControllerBuilder(Context context, ControllerFactory drawableFactory, ImagePipeline imagePipeline, Set<ControllerListener> boundControllerListeners) {
        super(context, boundControllerListeners);
        this.imagePipeline = imagePipeline;
        this.drawableFactory = drawableFactory;
    }

    public DraweeControllerBuilder setUri(Uri uri) {
        // ImageRequest.fromUri turns the URI into the request stored by the base builder; the cast
        // narrows the inherited return type so chained calls keep this builder's methods.
        return (DraweeControllerBuilder) super.setImageRequest(ImageRequest.fromUri(uri));
    }

    // 复用已有的控制器，否则新建
    protected PipelineController buildController() {
        // Reusing keeps the existing controller object and only swaps its inputs; both branches
        // receive the same four values, with the cache key computed from the current request.
        DraweeController controller = getOldController();
        PipelineController concreteController;
        if (controller instanceof PipelineController) {
            concreteController = (PipelineController) controller;
            concreteController.initialize(
                    obtainDataSourceSupplier(),
                    generateControllerId(),
                    getCacheKey(),
                    getCallerContext());
        } else {
            concreteController = drawableFactory.newController(
                    obtainDataSourceSupplier(),
                    generateControllerId(),
                    getCacheKey(),
                    getCallerContext());
        }

        return concreteController;
    }

    private com.facebook.cache.common.CacheKey getCacheKey() {
        ImageRequest imageRequest = (ImageRequest) getImageRequest();
        CacheKeyFactory cacheKeyFactory = imagePipeline.getCacheKeyFactory();
        com.facebook.cache.common.CacheKey cacheKey = null;
        // Null is returned when the pipeline has no key factory or no request is set, so the
        // controller is then built without a cache key.
        if (cacheKeyFactory != null && imageRequest != null) {
            // A non-null getPostprocessor() selects the post-processed key, so those results are cached
            // separately from plain bitmaps.
            if (imageRequest.getPostprocessor() != null) {
                cacheKey = cacheKeyFactory.getPostprocessedBitmapCacheKey(imageRequest, getCallerContext());
            } else {
                cacheKey = cacheKeyFactory.getBitmapCacheKey(imageRequest, getCallerContext());
            }
        }
        return cacheKey;
    }

    protected com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<CloseableImage>> fetchDataSource(
            ImageRequest imageRequest,
            Object callerContext,
            boolean isFullCache) {

        // True reads only what the bitmap cache already holds; false runs the full
        // fetch-and-decode path.
        if (isFullCache) {
            return imagePipeline.fetchImageFromBitmapCache(imageRequest, callerContext);
        } else {
            return imagePipeline.fetchDecodedImage(imageRequest, callerContext);
        }
    }

    protected DraweeControllerBuilder getThis() {
        return this;
    }
}
