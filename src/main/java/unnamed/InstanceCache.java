/*
 * Keeps one instance per sdkType string: an SdkInstanceImpl is created on the first request for
 * that key and reused after that. All map access is serialized on a private lock, so concurrent
 * first calls still create a single instance.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public abstract class InstanceCache implements ConfigProvider {

    private static final Map<String, InstanceCache> instances = new HashMap<>();

    private static final Object lock = new Object();

    public static InstanceCache getInstance(Context ctx) {
        // This falls back to the given context when getApplicationContext returns null, and uses
        // that context's package name as the key.
        Context context = ctx.getApplicationContext();
        if (context == null) {
            context = ctx;
        }

        return getInstance(context, context.getPackageName());
    }

    public static InstanceCache getInstance(Context ctx, String sdkType) {
        synchronized (lock) {
            // 每个sdkType各自存储自己的实例信息
            InstanceCache instance = instances.get(sdkType);
            if (instance == null) {
                instance = new SdkInstanceImpl(ctx, sdkType);
                instances.put(sdkType, instance);
            }
            return instance;
        }
    }
}
