package unnamed

import android.graphics.BitmapFactory

/** Picks the decode sample size for bounds already read into the options. */
object SampleSizeCalculator {
    /** The largest power of two that keeps both sides at least the requested size. */
    fun calculate(options: BitmapFactory.Options, width: Int, height: Int): Int {
        var sampleSize = 1
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2
        }
        return sampleSize
    }
}
