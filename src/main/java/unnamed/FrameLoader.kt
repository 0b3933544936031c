/*
 * Loads frame lists, bitmaps and text; bitmap and text results arrive through callbacks rather
 * than return values.
 */
package unnamed

import android.graphics.Bitmap

import com.tencent.qgame.animplayer.mix.xooO

interface FrameLoader {

  fun loadFrames(list: List<xooO>)

  fun loadBitmap(frame: xooO, callback: ContinuationBlock<Bitmap, Unit>)

  fun loadText(frame: xooO, callback: ContinuationBlock<String, Unit>)
}
