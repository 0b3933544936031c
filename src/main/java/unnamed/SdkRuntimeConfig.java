package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xyz.sdk.e.FJAdConfig;
import com.xyz.sdk.e.biz.config.IBuildConfig;
import com.xyz.sdk.e.common.ISPUtils;
import com.xyz.sdk.e.components.CM;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's config at run time: the host's {@link FJAdConfig} and the slot configs the ad service
 * last answered (per slot type), which are kept in the SDK's store so a later start has them before
 * its first poll answers.
 */
public class SdkRuntimeConfig implements IBuildConfig {
    static final String KEY_SLOT_CONFIGS = "key_adv_slot_configs";

    public final Context context;
    public final FJAdConfig config;
    private JSONObject slotConfigs = new JSONObject();

    public SdkRuntimeConfig(Context context, FJAdConfig config) {
        this.context = context;
        this.config = config;
    }

    /** Reads the slot configs kept by an earlier run, if any. */
    void restore() {
        String kept = CM.use(ISPUtils.class).getString(context, KEY_SLOT_CONFIGS, null);
        if (!TextUtils.isEmpty(kept)) {
            try {
                slotConfigs = new JSONObject(kept);
            } catch (JSONException ignored) {
                // A damaged copy is dropped; the next poll replaces it.
            }
        }
    }

    /** Takes the ad service's answer (slot type to slot config) and keeps it. */
    synchronized void updateSlotConfigs(JSONObject configs) {
        slotConfigs = configs;
        CM.use(ISPUtils.class).putString(context, KEY_SLOT_CONFIGS, configs.toString());
    }

    @Override
    public boolean isDebug() {
        return config.isDebug();
    }

    /** The ad service's config for a slot type, or null while it has none for it. */
    public synchronized JSONObject getSlotConfig(String slotType) {
        return slotConfigs.optJSONObject(slotType);
    }
}
