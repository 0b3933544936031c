package unnamed;

import android.content.Context;

/**
 * The config of one SDK instance: its context. The app holds no app id or secret for it and no
 * region setting, so those stay empty (region unknown).
 */
class SdkInstanceImpl extends InstanceCache {
    private final Context context;

    SdkInstanceImpl(Context context, String sdkType) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getSecret(String clientVersion) {
        return "";
    }

    @Override
    public SdkRegion getSettings() {
        return SdkRegion.UNKNOWN;
    }

    @Override
    public String getAppId() {
        return "";
    }
}
