/*
 * Checks that the image config built by ImagePipelineConfigFactory and passed to
 * ChannelInitializer decides the decoded bitmap format: a blue 8 by 8 JPEG written to the cache
 * dir and loaded through ImageLoader must end up as RGB_565. Native graphics mode makes the bitmap
 * compress and decode real, and Glide is torn down after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.drarelin.lib.common.image.ImageLoader;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start chain's image setup: the factory's config, given to ChannelInitializer, rules how images load. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePipelineConfigFactoryTest {

    @After
    public void tearDown() {
        // Clears Glide's singleton so the next test starts with the config it sets itself.
        Glide.tearDown();
    }

    @Test
    public void imagesLoadInTheConfiguredBitmapFormat() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ChannelInitializer.init(context, ImagePipelineConfigFactory.createImagePipelineConfig(context));

        File file = new File(context.getCacheDir(), "photo.jpg");
        // The source is created as ARGB_8888, so an RGB_565 result can only come from the loading
        // config.
        Bitmap blue = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            blue.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ImageView view = new ImageView(context);
        // Fixed 8 by 8 layout params give the view a size to load into without a layout pass.
        view.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
        ImageLoader.load(context, view, file.getAbsolutePath());
        // Polls up to 500 times at 10 ms, running the main looper, until the drawable is set.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Bitmap.Config.RGB_565, ((BitmapDrawable) view.getDrawable()).getBitmap().getConfig());
    }
}
