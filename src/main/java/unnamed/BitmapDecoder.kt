package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

abstract class BitmapDecoder<in T : Any> {

    abstract fun decodeWithOptions(source: T, options: BitmapFactory.Options): Bitmap?

    /**
     * When both sizes are positive, the bounds are read first to pick a sample size,
     * then the source is decoded again with it.
     */
    fun decode(source: T, width: Int, height: Int): Bitmap? {
        val opts = BitmapFactory.Options()
        // Zero or negative sizes skip the bounds pass and decode at full size in one call.
        opts.inJustDecodeBounds = width > 0 && height > 0
        opts.inPreferredConfig = Bitmap.Config.RGB_565
        val bitmap = decodeWithOptions(source, opts)
        if (!opts.inJustDecodeBounds) {
            return bitmap
        }
        val sampleSize = SampleSizeCalculator.calculate(opts, width, height)
        opts.inSampleSize = sampleSize
        // Reset, or the second call would again return only bounds.
        opts.inJustDecodeBounds = false
        return decodeWithOptions(source, opts)
    }
}
