/*
 * Defines the abstract contract for an instance that exposes a Context and a ConfigProvider. Each
 * static method forwards to OxOo, and initialize is synchronized, so concurrent initialize calls
 * run one at a time and each one is logged.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public abstract class AGConnectInstance {
    public abstract Context getContext();

    public abstract ConfigProvider getConfig();

    public static AGConnectInstance getInstance() {
        return com.huawei.agconnect.core.a.OxOo.oxoX0xo();
    }

    public static AGConnectInstance getInstanceWithConfig(ConfigProvider config) {
        return com.huawei.agconnect.core.a.OxOo.OxOo(config);
    }

    public static synchronized void initialize(Context context) {
        Log.i("AGConnectInstance", "AGConnectInstance#initialize");
        com.huawei.agconnect.core.a.OxOo.OxOo(context);
    }
}
