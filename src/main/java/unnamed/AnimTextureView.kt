/*
 * A TextureView that first offers each non-null touch event to the attached player's touch
 * handler. It does so only when the player's XxXXXOx00 check passes, and otherwise uses normal
 * view dispatch.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TextureView

import com.tencent.qgame.animplayer.x0ooo

class AnimTextureView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    var player: x0ooo? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val consume = player?.let {
            it.XxXXXOx00() && ev != null && it.x0OX()?.handleTouchEvent(ev) == true
        } ?: false
        // A handled event is consumed here and never reaches the view's own dispatch.
        return if (consume) true else super.dispatchTouchEvent(ev)
    }
}
