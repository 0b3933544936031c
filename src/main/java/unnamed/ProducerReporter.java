package unnamed;

import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Hears the life of each image request: start, success, failure, cancellation.
 */
public interface ProducerReporter {
    void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch);

    void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch);

    void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch);

    void onRequestCancellation(String requestId);
}
