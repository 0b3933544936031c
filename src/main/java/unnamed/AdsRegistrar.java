package unnamed;

import com.xyz.sdk.e.mediation.interfaces.IMediationManager;

/** Registers the Klevin loaders the app holds: the splash and the native feed. */
public final class AdsRegistrar {
    private AdsRegistrar() {
    }

    public static void register(IMediationManager manager) {
        manager.putNativeSource(RequestIdGenerator.generate("klevinsdk", "feed", "feed"), new KlevinNativeAdLoader());
        manager.putSplashTableCreator("klevinsdk", SplashLoaderImpl::new);
    }
}
