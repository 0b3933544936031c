/*
 * Registers a TtExpressMaterialFactory as the splash table creator under the key "beizisdk" with
 * the given mediation manager.
 */
package unnamed;

import com.xyz.sdk.e.mediation.interfaces.IMediationManager;

public class SplashTableRegistrar {
    public static void register(IMediationManager mediationManager) {
        mediationManager.putSplashTableCreator("beizisdk", new TtExpressMaterialFactory());
    }
}
