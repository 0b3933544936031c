package unnamed;

import android.content.Context;

import com.xyz.sdk.e.mediation.source.RequestContext;

/** Loads ads of one network, slot type and style; answers through the callback. */
public interface MaterialLoader<T> {
    void loadAd(Context context, RequestContext requestContext, LoadCallback<T> callback);

    /** The same load, as the batch and oCPA requests call it. */
    default void load(Context context, RequestContext requestContext, LoadCallback<T> callback) {
        loadAd(context, requestContext, callback);
    }
}
