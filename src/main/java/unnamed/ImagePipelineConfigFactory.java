/*
 * Builds an ImagePipelineConfig with RGB_565 bitmaps and a memory cache sized from the heap. It
 * also sets up two disk caches: small images go under the app cache directory, and main images go
 * under a directory from StorageUtils. Both disk caches share the same size limits and disk trim
 * registry. Memory trimming is routed to the no-op registry, and the trimmable registered there
 * releases nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;

public class ImagePipelineConfigFactory {
    /**
     * Heap limit in bytes; cacheSize is a quarter of it, so a 256 MiB heap gives a 64 MiB cache.
     */
    private static final int maxMemory = ((int) Runtime.getRuntime().maxMemory());
    private static final int cacheSize = (maxMemory / 4);

    public static ImagePipelineConfig createImagePipelineConfig(Context context) {
        final IntBundle intBundle = new IntBundle(cacheSize, Integer.MAX_VALUE, cacheSize, Integer.MAX_VALUE, Integer.MAX_VALUE);
        // get always returns the same bundle, so the memory cache parameters are fixed when this
        // method runs.
        Supplier<IntBundle> memoryCacheSupplier = new Supplier<IntBundle>() {
            @Override
            public IntBundle get() {
                return getBundle();
            }

            public IntBundle getBundle() {
                return intBundle;
            }
        };
        // The limits are in bytes: 100 MiB normally, 60 MiB on low disk space and 20 MiB on very
        // low disk space.
        DiskCacheConfig smallImageCacheConfig = DiskCacheConfig.newBuilder(context).setBaseDirectoryPath(context.getApplicationContext().getCacheDir()).setBaseDirectoryName("ImagePipelineCacheSmall").setMaxCacheSize(104857600).setMaxCacheSizeOnLowDiskSpace(62914560).setMaxCacheSizeOnVeryLowDiskSpace(20971520).setDiskTrimmableRegistry(DiskTrimRegistry.getInstance()).build();
        // Same limits as the small cache, but the directory is resolved by StorageUtils for
        // ImagePipelineCacheDefault.
        DiskCacheConfig mainCacheConfig = DiskCacheConfig.newBuilder(context).setBaseDirectoryPath(StorageUtils.getCacheDirectory(context, "ImagePipelineCacheDefault")).setMaxCacheSize(104857600).setMaxCacheSizeOnLowDiskSpace(62914560).setMaxCacheSizeOnVeryLowDiskSpace(20971520).setDiskTrimmableRegistry(DiskTrimRegistry.getInstance()).build();
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.builder(context).setBitmapConfig(Bitmap.Config.RGB_565).setBitmapMemoryCacheParams(memoryCacheSupplier).setSmallImageFileCache(smallImageCacheConfig).setMainFileCache(mainCacheConfig).setMemoryTrimmableRegistry(NoOpMemoryTrimmableRegistry.getInstance()).setRequestListeners(true);
        NoOpMemoryTrimmableRegistry.getInstance().registerMemoryTrimmable(new MemoryTrimmable() {
            @Override
            public void trim(MemoryTrimType trimType) {
                // Nothing is released on trim.
            }
        });
        return builder.build();
    }
}
