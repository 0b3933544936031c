package unnamed;

import android.content.Context;

import com.tordavex.sdk.server.TinkerServerClient;

/**
 * The third-party services the app starts with, once the user has consented: the hot-patch
 * client, which checks for a patch now and every interval after.
 */
public class ThirdPartyInitializer {
    public static void init() {
        Context context = AppContextHolder.getContext();
        TinkerServerClient.init(context, new PatchFetcher(context), null).fetchPatchWithInterval();
    }
}
