package unnamed;

import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IHandlerUtils;

/**
 * Forwards load results from the ad source to callback on the main thread.
 */
public class RewardLoadCallback implements com.dorvevex.sdk.LoadListeners.RewardVideoAdListener {

    public final RewardVideoLoader loader;
    public final LoadCallback callback;
    public final RequestContext requestContext;

    public RewardLoadCallback(RewardVideoLoader loader, LoadCallback callback, RequestContext reqContext) {

        this.loader = loader;
        this.callback = callback;
        this.requestContext = reqContext;
    }

    @Override
    public void onError(int code, String msg) {

        // Posting means both error and success reach callback on the main thread, whatever thread
        // calls in here.
        CM.use(IHandlerUtils.class)
                .mainHandler()
                .post(new ErrorRunnable(this, code, msg));
    }

    @Override
    public void onAdLoaded(com.dorvevex.sdk.RewardVideoAd material) {

        CM.use(IHandlerUtils.class)
                .mainHandler()
                .post(new SuccessRunnable(this, material));
    }

}
