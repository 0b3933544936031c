/*
 * A skin cell that adds a background drawable and a click action to the shared skin binding.
 * Clicking an online skin whose resource is not yet set starts a download through
 * OnlineSkinManager. Any other skin is passed to the select listener.
 */
package unnamed

import android.content.Context
import android.view.View

import com.drarelin.business.main.manager.OnlineSkinManager
import com.drarelin.business.setting.bean.BaseSkin
import com.drarelin.nianzhu.R

class SkinCardViewHolder(itemView: View, itemHeight: Int?) :
    SkinViewHolder(itemView, itemHeight) {

    private var dark: Boolean = false

    override fun bind(context: Context, skin: BaseSkin?, onSkinSelectListener: SkinAdapter.OnSkinSelectListener?) {
        super.bind(context, skin, onSkinSelectListener)
        // Runs after the base bind, so this background replaces whatever the base layout had.
        layout.setBackgroundResource(if (dark) R.drawable.e0 else R.drawable.dz)
    }

    override fun handleClick(skin: BaseSkin?, onSkinSelectListener: SkinAdapter.OnSkinSelectListener?) {
        // While dark is true, clicks that reach this method do nothing.
        if (!dark) {
            // A null skin skips the download and goes to the listener. So do offline skins and
            // skins already set.
            if (skin != null && skin.isOnlineRes && !skin.isSetOnlineRes) {
                OnlineSkinManager.instance.downloadSkin(MyApplication.getContext(), skin)
            } else {
                onSkinSelectListener?.onSkinSelected(skin)
            }
        }
    }
}
