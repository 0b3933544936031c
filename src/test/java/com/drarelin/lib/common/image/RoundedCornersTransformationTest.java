/*
 * Applies a TOP RoundedCornersTransformation, built with arguments 8 and 0, to a 20 by 20 green
 * bitmap and checks the four corner pixels of the output.
 */
package com.drarelin.lib.common.image;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The corner rounding the ad images get: only the corners the CornerType names are cut away. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedCornersTransformationTest {

    @Test
    public void roundsOnlyTheChosenCorners() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap square = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.GREEN);
        RoundedCornersTransformation top = new RoundedCornersTransformation(context, 8, 0,
                RoundedCornersTransformation.CornerType.TOP);

        // The source is wrapped as a BitmapResource from Glide's bitmap pool, and a 20 by 20
        // result is requested, the same size as the input, so pixel coordinates line up.
        Bitmap out = top.transform(context, BitmapResource.obtain(square, Glide.get(context).getBitmapPool()), 20, 20).get();

        // The top corners (0,0) and (19,0) must be fully transparent, while the bottom corners
        // (0,19) and (19,19) must still be exactly green.
        assertEquals(0, Color.alpha(out.getPixel(0, 0)));
        assertEquals(0, Color.alpha(out.getPixel(19, 0)));
        assertEquals(Color.GREEN, out.getPixel(0, 19));
        assertEquals(Color.GREEN, out.getPixel(19, 19));
    }
}
