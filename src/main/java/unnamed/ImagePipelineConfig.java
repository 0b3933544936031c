/*
 * Holds the immutable settings of an image pipeline, which are assembled through the nested
 * Builder. The builder collects a few optional settings, and the private constructor copies them,
 * replacing most null values with defaults. The image decoder, animated factory and pool factory
 * are kept as given and may be null. Some defaults depend on others, so the constructor's order
 * matters: the small-image cache falls back to the resolved main cache, and the thread config is
 * sized from the resolved memory pool factory. Getters return the stored objects, except the
 * listener set, which is exposed read-only.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ImagePipelineConfig {

    private final com.facebook.imagepipeline.animated.factory.AnimatedImageFactory animatedFactory;

    private final com.facebook.common.internal.Supplier<IntBundle> bitmapMemoryCacheParams;

    private final CacheFactory diskCacheFactory;

    private final com.facebook.common.internal.Supplier<IntBundle> mainDiskCacheParams;

    private final com.facebook.cache.disk.DiskCacheConfig mainFileCache;

    /**
     * Never null after construction; it is ARGB_8888 when the builder left it unset.
     */
    private final Bitmap.Config bitmapConfig;

    /**
     * Sized from the memory pool factory when the builder supplied none.
     */
    private final ThreadConfig threadConfig;

    private final Context appContext;

    private final boolean downsampleEnabled;

    private final boolean resizeAndRotateEnabled;

    private final ExecutorSupplier executorSupplier;

    private final FileCacheFactory fileCacheFactory;

    private final com.facebook.imagepipeline.decoder.ImageDecoder imageDecoder;

    private final com.facebook.common.internal.Supplier<Boolean> isPrefetchEnabled;

    private final com.facebook.imagepipeline.producers.NetworkFetcher networkFetcher;

    private final com.facebook.common.memory.MemoryTrimmableRegistry memoryTrimmableRegistry;

    private final com.facebook.imagepipeline.memory.PoolFactory memoryPoolFactory;

    private final com.facebook.imagepipeline.decoder.ProgressiveJpegConfig progressiveJpegConfig;

    private final PoolFactory poolFactory;

    private final Set<ProducerReporter> requestListeners;

    private final boolean requestListenersEnabled;

    /**
     * Same object as mainFileCache unless the builder set its own.
     */
    private final com.facebook.cache.disk.DiskCacheConfig smallImageFileCache;

    private final RequestConfig experiments;


    private ImagePipelineConfig(Builder builder) {
        // Passed through unchanged with no default, so it may be null, as may the image decoder
        // and pool factory below.
        this.animatedFactory = builder.animatedFactory;
        // Default memory-cache parameters are derived from the ActivityManager.
        this.bitmapMemoryCacheParams = builder.bitmapMemoryCacheParams == null?
                new DefaultBitmapMemoryCacheParams((ActivityManager)builder.context.getSystemService(Context.ACTIVITY_SERVICE)): builder.bitmapMemoryCacheParams;
        // The default decodes at four bytes per pixel.
        this.bitmapConfig = builder.bitmapConfig == null? Bitmap.Config.ARGB_8888: builder.bitmapConfig;
        this.executorSupplier = builder.executorSupplier == null? ExecutorSupplierFactory.create(): builder.executorSupplier;
        // builder.context was already null-checked by the Builder constructor, so this check does
        // not fail for configs made through the builder.
        this.appContext = com.facebook.common.internal.Preconditions.checkNotNull(builder.context);
        this.downsampleEnabled = builder.downsampleEnabled;
        // The unqualified DiskCacheConfig here is this package's class, not the Facebook
        // DiskCacheConfig used for the file caches.
        this.diskCacheFactory = builder.diskCacheFactory == null?new DefaultDiskCacheFactory(new DiskCacheConfig()): builder.diskCacheFactory;
        this.resizeAndRotateEnabled = builder.resizeAndRotateEnabled;
        this.mainDiskCacheParams = builder.mainDiskCacheParams == null? new DefaultDiskCacheParams(): builder.mainDiskCacheParams;
        this.fileCacheFactory = builder.fileCacheFactory == null? FileCacheFactories.getDefault(): builder.fileCacheFactory;
        this.imageDecoder = builder.imageDecoder;
        // The default supplier answers true on every get(), so prefetching is on unless a supplier
        // is given.
        this.isPrefetchEnabled = builder.isPrefetchEnabled == null? new com.facebook.common.internal.Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return true;
            }
        }: builder.isPrefetchEnabled;
        // The default main cache uses the DiskCacheConfig builder defaults for this context.
        this.mainFileCache = builder.mainFileCache == null? defaultMainFileCache(builder.context): builder.mainFileCache;
        // The default no-op registry ignores registrations, so pools get no trim signals unless a
        // registry is set.
        this.memoryTrimmableRegistry = builder.memoryTrimmableRegistry == null? com.facebook.common.memory.NoOpMemoryTrimmableRegistry.getInstance(): builder.memoryTrimmableRegistry;
        this.networkFetcher = builder.networkFetcher == null? new com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher(): builder.networkFetcher;
        this.poolFactory = builder.poolFactory;
        this.memoryPoolFactory = builder.memoryPoolFactory == null? new com.facebook.imagepipeline.memory.PoolFactory(com.facebook.imagepipeline.memory.PoolConfig.newBuilder().build()): builder.memoryPoolFactory;
        this.progressiveJpegConfig = builder.progressiveJpegConfig == null? new com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig(): builder.progressiveJpegConfig;
        // A null set becomes an empty one, so getRequestListeners, which wraps it, never has to
        // wrap null.
        this.requestListeners = builder.requestListeners == null? new HashSet<>(): builder.requestListeners;
        this.requestListenersEnabled = builder.requestListenersEnabled;
        // Must run after mainFileCache is resolved; without a small-image cache, both getters
        // return the same config object.
        this.smallImageFileCache = builder.smallImageFileCache == null? this.mainFileCache: builder.smallImageFileCache;
        // Depends on memoryPoolFactory having been resolved above; the value sizes the
        // default thread config.
        int poolSize = this.memoryPoolFactory.getFlexByteArrayPoolMaxNumThreads();
        this.threadConfig = builder.threadConfig == null? new DefaultThreadConfig(poolSize): builder.threadConfig;
        // experiments is final and filled in by the Builder constructor, so it is never null; each
        // config construction calls build() on it.
        this.experiments = builder.experiments.build();
    }

    private static com.facebook.cache.disk.DiskCacheConfig defaultMainFileCache(Context context) {
        return com.facebook.cache.disk.DiskCacheConfig.newBuilder(context).build();
    }

    public Bitmap.Config getBitmapConfig() {
        return this.bitmapConfig;
    }

    public com.facebook.common.internal.Supplier<IntBundle> getBitmapMemoryCacheParams() {
        return this.bitmapMemoryCacheParams;
    }

    public ExecutorSupplier getExecutorSupplier() {
        return this.executorSupplier;
    }

    public Context getAppContext() {
        return this.appContext;
    }

    public boolean isDownsampleEnabled() {
        return this.downsampleEnabled;
    }

    public CacheFactory getDiskCacheFactory() {
        return this.diskCacheFactory;
    }

    public boolean isResizeAndRotateEnabled() {
        return this.resizeAndRotateEnabled;
    }

    public com.facebook.common.internal.Supplier<IntBundle> getMainDiskCacheParams() {
        return this.mainDiskCacheParams;
    }

    public ThreadConfig getThreadConfig() {
        return this.threadConfig;
    }

    public FileCacheFactory getFileCacheFactory() {
        return this.fileCacheFactory;
    }

    public com.facebook.imagepipeline.decoder.ImageDecoder getImageDecoder() {
        return this.imageDecoder;
    }

    /**
     * Returns the supplier itself; callers call get() for the current answer.
     */
    public com.facebook.common.internal.Supplier<Boolean> isPrefetchEnabled() {
        return this.isPrefetchEnabled;
    }

    public com.facebook.cache.disk.DiskCacheConfig getMainFileCache() {
        return this.mainFileCache;
    }

    public com.facebook.common.memory.MemoryTrimmableRegistry getMemoryTrimmableRegistry() {
        return this.memoryTrimmableRegistry;
    }

    public com.facebook.imagepipeline.producers.NetworkFetcher getNetworkFetcher() {
        return this.networkFetcher;
    }

    public com.facebook.imagepipeline.memory.PoolFactory getMemoryPoolFactory() {
        return this.memoryPoolFactory;
    }

    public com.facebook.imagepipeline.decoder.ProgressiveJpegConfig getProgressiveJpegConfig() {
        return this.progressiveJpegConfig;
    }

    /**
     * Unmodifiable view: callers cannot add or remove listeners, though the view is backed by the
     * stored set.
     */
    public Set<ProducerReporter> getRequestListeners() {
        return Collections.unmodifiableSet(this.requestListeners);
    }

    public boolean isRequestListenersEnabled() {
        return this.requestListenersEnabled;
    }

    public com.facebook.cache.disk.DiskCacheConfig getSmallImageFileCache() {
        return this.smallImageFileCache;
    }

    public RequestConfig getExperiments() {
        return this.experiments;
    }

    /**
     * A null context makes the Builder constructor throw NullPointerException.
     */
    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Only some settings have setters. Fields without one keep null or false, so the constructor's
     * defaults and flag values apply to them.
     */
    public static class Builder {

        private com.facebook.imagepipeline.animated.factory.AnimatedImageFactory animatedFactory;

        private CacheFactory diskCacheFactory;

        private com.facebook.cache.disk.DiskCacheConfig smallImageFileCache;

        private com.facebook.cache.disk.DiskCacheConfig mainFileCache;

        private Bitmap.Config bitmapConfig;

        private final Context context;

        private com.facebook.common.internal.Supplier<IntBundle> bitmapMemoryCacheParams;

        private com.facebook.common.internal.Supplier<Boolean> isPrefetchEnabled;

        private com.facebook.common.internal.Supplier<IntBundle> mainDiskCacheParams;

        private ExecutorSupplier executorSupplier;

        private com.facebook.imagepipeline.decoder.ImageDecoder imageDecoder;

        private FileCacheFactory fileCacheFactory;

        private com.facebook.imagepipeline.memory.PoolFactory memoryPoolFactory;

        private com.facebook.common.memory.MemoryTrimmableRegistry memoryTrimmableRegistry;

        private com.facebook.imagepipeline.producers.NetworkFetcher networkFetcher;

        private Set<ProducerReporter> requestListeners;

        private com.facebook.imagepipeline.decoder.ProgressiveJpegConfig progressiveJpegConfig;

        private ThreadConfig threadConfig;

        private boolean downsampleEnabled;

        private boolean requestListenersEnabled;

        private boolean resizeAndRotateEnabled;

        private PoolFactory poolFactory;

        private final RequestConfig.Builder experiments;

        /**
         * Defaults are request listeners on, resize-and-rotate off, and downsampling off by Java
         * default. The experiments builder receives this builder before the context field is
         * assigned.
         */
        private Builder(Context context) {
            this.requestListenersEnabled = true;
            this.resizeAndRotateEnabled = false;
            this.experiments = new RequestConfig.Builder(this);
            this.context = com.facebook.common.internal.Preconditions.checkNotNull(context);
        }

        public Builder setBitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        public Builder setBitmapMemoryCacheParams(com.facebook.common.internal.Supplier<IntBundle> bitmapMemoryCacheParams) {
            // Unlike the other setters, this one rejects null, throwing instead of falling back to
            // the ActivityManager-based default.
            this.bitmapMemoryCacheParams = com.facebook.common.internal.Preconditions.checkNotNull(bitmapMemoryCacheParams);
            return this;
        }
        public boolean isResizeAndRotateEnabled() {
            return this.resizeAndRotateEnabled;
        }


        /**
         * Null is accepted and leads build() to the default main cache.
         */
        public Builder setMainFileCache(com.facebook.cache.disk.DiskCacheConfig mainFileCache) {
            this.mainFileCache = mainFileCache;
            return this;
        }

        public Builder setMemoryTrimmableRegistry(com.facebook.common.memory.MemoryTrimmableRegistry memoryTrimmableRegistry) {
            this.memoryTrimmableRegistry = memoryTrimmableRegistry;
            return this;
        }

        /**
         * Only flips the enabled flag; the listener set itself is not touched.
         */
        public Builder setRequestListeners(boolean enable) {
            this.requestListenersEnabled = enable;
            return this;
        }

        /**
         * Null makes the built config reuse the main file cache.
         */
        public Builder setSmallImageFileCache(com.facebook.cache.disk.DiskCacheConfig smallImageFileCache) {
            this.smallImageFileCache = smallImageFileCache;
            return this;
        }

        /**
         * Each call constructs a fresh config, so defaults are created anew per build, apart from
         * shared singletons such as the no-op registry.
         */
        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
