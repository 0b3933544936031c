package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.xyz.sdk.e.mediation.source.RequestContext;

/** One network's splash loader: loads an ad of the request's position into the container. */
public interface NetworkSplashLoader {
    void load(Activity activity, RequestContext requestContext, ViewGroup container, SplashCallback callback);

    /** Stops a load whose result is no longer wanted. */
    void cancel();
}
