package com.facebook.cache.disk;

import android.content.Context;

/**
 * Stand-in for Fresco's renamed disk cache config: the base of DiskCacheConfig; OoOoxoo(context)
 * gives a builder of the default config.
 */
public abstract class OxOo {
    public static OoOoxoo OoOoxoo(Context context) {
        return new OoOoxoo(context);
    }

    /** Builds the default config for a context. */
    public static final class OoOoxoo {
        private final Context context;

        OoOoxoo(Context context) {
            this.context = context;
        }

        public OxOo OoOoxoo() {
            return DiskCacheConfig.newBuilder(context).build();
        }
    }
}
