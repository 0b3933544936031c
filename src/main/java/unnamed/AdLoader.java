package unnamed;

import android.content.Context;

import com.xyz.sdk.e.mediation.source.RequestContext;

/** A network loader as the batch and oCPA requests call it ({@code load}). */
public interface AdLoader<T> extends MaterialLoader<T> {
    default void load(Context context, RequestContext requestContext, LoadCallback<T> callback) {
        loadAd(context, requestContext, callback);
    }
}
