/*
 * Callback interface that hands over a frame of type xooO when ready.
 */
package unnamed

internal interface AnimFrameCallback {
    fun onFrameReady(frame: com.tencent.qgame.animplayer.mix.xooO)
}
