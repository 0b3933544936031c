/*
 * Decodes an ImageDecoder source into a resource of type T, applying request options while the
 * image header is being read. decode reads the decode format, downsample strategy, hardware flag
 * and preferred color space from the Options and captures them in an anonymous header listener. It
 * then hands the source, the requested size and that listener to the subclass's
 * decodeWithListener, which performs the actual decode. The listener runs once the header is known
 * and sets the allocator, memory policy, partial-image handling, target size and color space on
 * the decoder.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import java.io.IOException;

@RequiresApi(Build.VERSION_CODES.P)
public abstract class DownsampledImageDecoder<T> implements ResourceDecoder<ImageDecoder.Source, T> {
  /**
   * Process-wide HardwareConfigState instance, consulted in each header callback to choose between
   * hardware and software allocation.
   */
  final HardwareConfigState downsampler = HardwareConfigState.getInstance();

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean handles(@NonNull ImageDecoder.Source source,
      @NonNull Options options) {
    // Every source is accepted; neither the source nor the options are inspected.
    return true;
  }

  /**
   * {@inheritDoc}
   * @return A new resource.
   */
  @Nullable
  @Override
  public final Resource<T> decode(
      @NonNull ImageDecoder.Source source, final int width, final int height,
      @NonNull Options options) throws IOException {
    final DecodeFormat format = options.get(Downsampler.DECODE_FORMAT);
    final DownsampleStrategy strategy = options.get(DownsampleStrategy.OPTION);
    // The option may be unset, so null counts as false instead of being unboxed.
    final boolean isHardwareConfigSet = options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null
        && options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
    final PreferredColorSpace colorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);
    return decodeWithListener(source, width, height, new ImageDecoder.OnHeaderDecodedListener() {
      @SuppressLint("Override")
      @Override
      public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // The decision uses the requested width and height, not the size reported in the image
        // header.
        boolean isHardwareAllowed =
            downsampler.isHardwareConfigAllowed(width, height, isHardwareConfigSet, false);

        if (isHardwareAllowed) {
          decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
        } else {
          decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }
        if (format == DecodeFormat.PREFER_RGB_565) {
          decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }
        decoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
          @Override
          public boolean onPartialImage(@NonNull ImageDecoder.DecodeException e) {
            // Returning false makes the decode fail with the exception instead of returning a
            // partially decoded image.
            return false;
          }
        });
        Size size = info.getSize();
        // Integer.MIN_VALUE means no size was requested for that side, so the image's own
        // dimension becomes the target.
        int targetWidth = width == Integer.MIN_VALUE ? size.getWidth() : width;
        int targetHeight = height == Integer.MIN_VALUE ? size.getHeight() : height;
        float scaleFactor = strategy.getScaleFactor(size.getWidth(), size.getHeight(),
            targetWidth, targetHeight);
        // The scale applies to both sides, so the aspect ratio is kept: a 4000x3000 image with a
        // factor of 0.25 is resized to 1000x750.
        int resizeWidth = Math.round(scaleFactor * size.getWidth());
        int resizeHeight = Math.round(scaleFactor * size.getHeight());
        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
          Log.v("ImageDecoder", "Resizing from [" + size.getWidth() + "x" + size.getHeight() + "]"
              + " to [" + resizeWidth + "x" + resizeHeight + "]"
              + " scaleFactor: " + scaleFactor);
        }
        decoder.setTargetSize(resizeWidth, resizeHeight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          // P3 is chosen only when it is requested and the image itself reports a wide-gamut color
          // space; in every other case the target is sRGB.
          boolean isP3Eligible =
              PreferredColorSpace.DISPLAY_P3.equals(colorSpace)
                  && info.getColorSpace() != null
                  && info.getColorSpace().isWideGamut();
          decoder.setTargetColorSpace(ColorSpace.get(isP3Eligible
              ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        }
      }
    });
  }

  protected abstract Resource<T> decodeWithListener(ImageDecoder.Source source, int width, int height,
      ImageDecoder.OnHeaderDecodedListener listener) throws IOException;
}
