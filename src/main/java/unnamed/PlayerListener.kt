/*
 * Receives a video player's lifecycle, frame and touch callbacks; implementers must supply every
 * method except two.
 */
package unnamed

import android.view.MotionEvent

import com.tencent.qgame.animplayer.AnimConfig

import org.json.JSONException

interface PlayerListener {

    fun onVideoStart()

    @Throws(InterruptedException::class, JSONException::class)
    fun parseFrameData(frameInfo: AnimConfig): Int

    fun onFrameRendered(frameIndex: Int) {
    }

    /**
     * By default returns false, reporting the touch as unhandled.
     */
    fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    fun onVideoComplete()

    fun onError(what: Int)

    fun onVideoDestroy()
}
