/*
 * Binds one skin into a recycler row. It shows a tag or dims the row by unlock and online status,
 * and loads the icon from a URL or a bundled resource. Locked online skins are routed to a login
 * or purchase flow; all other skins go to handleClick. Download progress arrives through one
 * listener object that callers attach with registerListener and detach with unregisterListener.
 * Both read the bound skin, so bind must run first.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drarelin.business.setting.bean.BaseSkin
import com.drarelin.lib.common.image.ImageLoader
import com.drarelin.nianzhu.R

import java.io.File

abstract class SkinViewHolder(
    itemView: View,
    itemHeight: Int?
) : RecyclerView.ViewHolder(itemView) {
    val layout: RelativeLayout = itemView.findViewById(R.id.mu)
    val iconView: ImageView = itemView.findViewById(com.xyz.sdk.e.core.R.id.img_icon)
    private val tagView: ImageView = itemView.findViewById(R.id.gr)
    val progressView: TextView = itemView.findViewById(R.id.u2)
    var skin: BaseSkin? = null
        private set

    init {
        // A given height overwrites the inflated row's layout height; null keeps the layout's own
        // value.
        itemHeight?.let { itemView.layoutParams.height = it }
    }

    open fun bind(context: Context, skin: BaseSkin?, onSkinSelectListener: SkinAdapter.OnSkinSelectListener?) {
        this.skin = skin
        // Progress and alpha are reset on every bind because a recycled row keeps the previous
        // skin's state.
        progressView.visibility = View.GONE
        layout.alpha = 1.0f

        // Unlocked online skins show no tag. Locked ones with online_status 1 show the tag image.
        // Locked ones with any other status are dimmed to 60% with no tag.
        if (skin != null && skin.isOnlineRes) {
            if (skin.isUnlock) {
                tagView.visibility = View.GONE
            } else if (skin.online_status == 1) {
                tagView.visibility = View.VISIBLE
                tagView.setImageResource(R.drawable.ji)
            } else {
                layout.alpha = 0.6f
                tagView.visibility = View.GONE
            }
        } else {
            tagView.visibility = View.GONE
        }

        val url = skin?.iconUrl
        // A non-empty iconUrl wins. Otherwise the bundled resource is used, and a failure there is
        // only printed, leaving the image the recycled view already had.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.load(context, iconView, url)
        } else if (skin != null) {
            try {
                val iconRes = skin.getIconRes()
                iconView.setImageDrawable(context.getDrawable(iconRes))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        layout.setOnClickListener {
            // Locked online skins never reach handleClick. Status 0 shows a toast. Otherwise a
            // logged-out user is sent to login, and a logged-in user opens buylink, or gets the
            // toast when it is empty.
            if (skin != null && skin!!.isOnlineRes && !skin!!.isUnlock) {
                if (skin!!.online_status == 0) {
                    ToastUtils.show("限时上架皮肤")
                } else {
                    if (!LoginState.isLoggedIn()) {
                        LoginProxy.getInstance(context).login(context, null)
                    } else if (!TextUtils.isEmpty(skin!!.buylink)) {
                        NavigationHelper.openH5IfLoggedIn(context, skin!!.buylink)
                    } else {
                        ToastUtils.show("限时上架皮肤")
                    }
                }
            } else {
                handleClick(skin, onSkinSelectListener)
            }
        }
    }

    /**
     * Reached for null, offline or unlocked skins; does nothing unless overridden.
     */
    open fun handleClick(skin: BaseSkin?, onSkinSelectListener: SkinAdapter.OnSkinSelectListener?) {}

    /**
     * Null or offline skins skip registration. Unregister while the same skin is bound, or the
     * listener may stay attached.
     */
    open fun registerListener() {
        if (skin != null && skin!!.isOnlineRes) {
            DownloadManager.getInstance().addListener(downloadListener)
        }
    }

    open fun unregisterListener() {
        if (skin != null && skin!!.isOnlineRes) {
            DownloadManager.getInstance().removeListener(downloadListener)
        }
    }

    private val downloadListener = object : ResDownloadListener() {
        override fun onDownloadStart(resUrl: String?) {
            // Events are matched against the currently bound skin, so a rebound row ignores its
            // previous skin's downloads.
            if (TextUtils.equals(resUrl, skin?.resUrl)) {
                progressView.visibility = View.VISIBLE
                progressView.text = "0%"
            }
        }

        override fun onDownloadProgress(resUrl: String?, percent: Int) {
            if (TextUtils.equals(resUrl, skin?.resUrl)) {
                progressView.visibility = View.VISIBLE
                // The percent is shown unchanged, e.g. 42 becomes "42%".
                progressView.text = "$percent%"
            }
        }

        override fun onDownloadSuccess(resUrl: String?, resDir: File?) {
            if (TextUtils.equals(resUrl, skin?.resUrl)) {
                progressView.visibility = View.GONE
                this@SkinViewHolder.onDownloadSuccess(resUrl, resDir)
            }
        }
    }

    /**
     * Subclass hook, reached only for downloads of the bound skin's resUrl, after the progress
     * text is hidden.
     */
    open fun onDownloadSuccess(resUrl: String?, resDir: File?) {}
}
