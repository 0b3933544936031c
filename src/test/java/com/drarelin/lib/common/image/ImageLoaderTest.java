/*
 * Writes an 8 by 8 solid red PNG to the cache directory and loads it into an ImageView by its
 * absolute path with ImageLoader.load. It then polls the main looper until the view has a
 * drawable. The result must be a BitmapDrawable whose pixel at (4, 4) is red, which relies on
 * native graphics mode so the bitmap is really encoded and decoded.
 */
package com.drarelin.lib.common.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** ImageLoader.load: the image at the URL ends up in the ImageView (through Glide). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    @Test
    public void loadPutsTheImageIntoTheView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "icon.png");
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(context);
        // Fixed 8 by 8 layout params give the load a known target size.
        view.setLayoutParams(new ViewGroup.LayoutParams(8, 8));

        ImageLoader.load(context, view, file.getAbsolutePath());

        Drawable drawable = null;
        // Polls up to 500 rounds of 10 ms and stops at the first drawable that is not null; if it
        // times out, the assertions below fail.
        for (int i = 0; i < 500 && drawable == null; i++) {
            Thread.sleep(10); // Glide decodes on its own threads and posts the result to the main looper
            shadowOf(Looper.getMainLooper()).idle();
            drawable = view.getDrawable();
        }
        assertTrue(drawable instanceof BitmapDrawable);
        assertEquals(Color.RED, ((BitmapDrawable) drawable).getBitmap().getPixel(4, 4));
    }
}
