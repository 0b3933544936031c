/*
 * Supplies a fallback slot config only for slot type "open", registering a toutiaosdk and a gdtsdk
 * splash source; every other slot type yields null, and extraInfo is never read.
 */
package unnamed;

import com.xyz.sdk.e.mediation.api.IDefaultSlotConfigProvider;
import com.xyz.sdk.e.mediation.config.CustomSlotConfig;

public class DefaultSlotConfigs implements IDefaultSlotConfigProvider {

    @Override
    public CustomSlotConfig provide(String slotType, String extraInfo) {
        // Calling equals on the literal keeps a null slotType from throwing.
        if ( "open".equals(slotType)) {
            CustomSlotConfig config = new CustomSlotConfig();
            config.add("toutiaosdk", "splash", "android.intent.category.DEFAULT", "YOUR_TOUTIAO_APP_ID", "YOUR_TOUTIAO_SLOT_ID", 1, 100);

            config.add("gdtsdk", "splash", "android.intent.category.DEFAULT", "YOUR_GDT_APP_ID", "YOUR_GDT_SLOT_ID", 1, 100);

            return config;
        }

        return null;
    }

}
