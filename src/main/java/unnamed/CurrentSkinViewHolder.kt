/*
 * Skin grid cell that marks whether its skin is the one currently stored in
 * FoZhuManager.canRecord(). bind first runs the base binding, then picks one of two backgrounds
 * from that check. Clicks report a skin to the listener only when it is not already the selected
 * one.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.drarelin.business.main.manager.FoZhuManager
import com.drarelin.business.setting.bean.BaseSkin
import com.drarelin.nianzhu.R

class CurrentSkinViewHolder(itemView: View, imgSize: Int?) : SkinViewHolder(itemView, imgSize) {

    private var isSkinSelected = false

    override fun bind(context: Context, skin: BaseSkin?, listener: SkinAdapter.OnSkinSelectListener?) {
        super.bind(context, skin, listener)
        // TextUtils.equals treats two nulls as equal, so a null skin matches when the stored skin
        // id is also null.
        isSkinSelected = TextUtils.equals(FoZhuManager.canRecord().getSkin().getSkinId(), skin?.getSkinId())
        layout?.setBackgroundResource(if (isSkinSelected)  R.drawable.e0 else R.drawable.dz)
    }

    override fun handleClick(skin: BaseSkin?, listener: SkinAdapter.OnSkinSelectListener?) {
        // Clicking the skin that is already selected does nothing, so the listener never sees a
        // repeated selection.
        if (!isSkinSelected && listener != null) {
            listener.onSkinSelected(skin)
        }
    }
}
