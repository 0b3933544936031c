/*
 * Listener for playback start, per-frame render with its config, completion, destruction and
 * errors; checkConfig accepts any config unless overridden.
 */
package unnamed

import com.tencent.qgame.animplayer.AnimConfig

internal interface AnimListener {
    fun onFrameRender(curFrameIndex: Int, info: AnimConfig)
    fun onVideoStart()
    fun onVideoComplete()
    fun onVideoDestroy()
    fun onError(errorType: Int, errorMsg: String)

    fun checkConfig(config: AnimConfig) = true
}
