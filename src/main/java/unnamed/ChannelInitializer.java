package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.request.RequestOptions;

/**
 * Sets up image loading for the process from the pipeline config: Glide, which loads the images,
 * gets its bitmap format and memory cache size.
 */
public class ChannelInitializer {
    public static void init(Context context, ImagePipelineConfig config) {
        DecodeFormat format = config.getBitmapConfig() == android.graphics.Bitmap.Config.RGB_565
                ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888;
        Glide.init(context, new GlideBuilder()
                .setDefaultRequestOptions(new RequestOptions().format(format))
                .setMemoryCache(new LruResourceCache(config.getBitmapMemoryCacheParams().get().first)));
    }
}
