/*
 * Describes a data source driven by open, reads into a buffer at an offset, time-based seek and
 * MediaExtractor binding, with separate release and close. Every method except close declares a
 * checked I/O exception.
 */
package unnamed

import android.media.MediaExtractor
import java.io.FileNotFoundException
import java.io.IOException

interface ExtractorSource {
    @Throws(FileNotFoundException::class)
    fun open()

    @Throws(IOException::class)
    fun read(data: ByteArray?,offset:Int,length:Int): Int

    @Throws(IOException::class)
    fun seek(seekTime:Long)

    @Throws(IOException::class)
    fun setExtractor(extractor: MediaExtractor?)

    @Throws(IOException::class)
    fun release()

    fun close()
}
