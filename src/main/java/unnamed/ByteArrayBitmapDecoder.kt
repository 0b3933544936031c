/*
 * Decodes an entire byte array into a Bitmap with BitmapFactory, applying the caller's decode
 * options.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object ByteArrayBitmapDecoder : BitmapDecoder<ByteArray>() {
    override fun decodeWithOptions(data: ByteArray, ops: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeByteArray(data, 0, data.size, ops)
    }
}
