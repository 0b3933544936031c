package unnamed

import com.tencent.qgame.animplayer.OoOoxoo

internal interface AnimListener {
    fun onFrameRender(curFrameIndex: Int, info: OoOoxoo)
    fun onVideoStart()
    fun onVideoComplete()
    fun onVideoDestroy()
    fun onError(errorType: Int, errorMsg: String)

    /**
     * By default every config is accepted.
     */
    fun checkConfig(config: OoOoxoo) = true
}
