package unnamed;

import com.xyz.sdk.e.mediation.interfaces.IMediationManager;

/** Registers the Mintegral loader the app holds as a material source: the native feed. */
public final class MediationSources {
    private MediationSources() {
    }

    public static void register(IMediationManager manager) {
        manager.putNativeSource(RequestIdGenerator.generate("mtgsdk", "feed", "feed"), new MbNativeLoader());
    }
}
