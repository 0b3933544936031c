package unnamed;

import android.content.Context;

/** Starts one ad network's SDK with its app id and registers the network's loaders. */
public interface AdNetworkInitializer {
    void initSdk(Context context, String appId);
}
