/*
 * Shows a list of MusicMedia items in a RecyclerView, one SoundHolder per row, and reports row
 * taps to an optional MusicSelectListener. Creating and binding go through createSoundHolder and
 * bindHolder, and every holder is cast to SoundHolder. Each holder adds its download callback to
 * DownloadManager when its row is attached to the window and removes it when the row is detached,
 * so only rows on screen get progress updates. Each callback reacts only to the URL of the media
 * the row currently holds. The row whose id matches MusicManager's current media is drawn in the
 * highlight colour.
 */
package com.drarelin.business.music.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.drarelin.business.music.bean.MusicMedia
import com.drarelin.business.music.manager.MusicManager
import com.drarelin.nianzhu.R

import java.io.File

import unnamed.DownloadCallback
import unnamed.DownloadManager
import unnamed.MusicSelectListener

/**
 * isSelectMode decides what a row tap does: it either toggles the item's isSelected flag or hands
 * the item to listener. A null mediaList shows as an empty list.
 */
class MediaListAdapter(
    private val context: Context,
    private var mediaList: List<MusicMedia>?,
    val isSelectMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Optional; taps still toggle or rebind while it is null, but nobody is told.
     */
    var listener: MusicSelectListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createSoundHolder(
            viewGroup,
            i
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        bindHolder(holder as SoundHolder, i)
    }

    fun createSoundHolder(viewGroup: ViewGroup, i: Int): SoundHolder {
        val inflate = LayoutInflater.from(
            context
        ).inflate(
            R.layout.cb,
            viewGroup, false
        )
        return SoundHolder(
            inflate
        )
    }

    fun bindHolder(soundHolder: SoundHolder, i: Int) {
        // The non-null assertion holds because getItemCount returns 0 for a null list, so no
        // position is ever bound.
        val music = mediaList!![i]
        soundHolder.bind(
            music,
            i
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        onHolderAttached(
            holder as SoundHolder
        )
    }

    /**
     * Paired with onHolderDetached, so DownloadManager holds a row's callback only while that row
     * is attached.
     */
    fun onHolderAttached(holder: SoundHolder) {
        super.onViewAttachedToWindow(
            holder
        )
        holder.registerListener()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        onHolderDetached(
            holder as SoundHolder
        )
    }

    fun onHolderDetached(holder: SoundHolder) {
        super.onViewDetachedFromWindow(
            holder
        )
        holder.unregisterListener()
    }

    override fun getItemCount(): Int {
        return if (mediaList == null) 0 else mediaList!!.size
    }

    inner class SoundHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val itemLayout: RelativeLayout =
            itemView.findViewById(
                R.id.mu
            )
        private val selectIcon: ImageView =
            itemView.findViewById(
                R.id.gw
            )
        private val nameText: TextView =
            itemView.findViewById(
                R.id.tz
            )
        private val progressText: TextView =
            itemView.findViewById(
                R.id.u2
            )
        /**
         * Set by bind; the download callbacks compare incoming URLs with its url, so a recycled
         * row ignores progress for the item it showed before.
         */
        private var media: MusicMedia? = null
        private val downloadListener: DownloadCallback = object : DownloadCallback {
            override fun onStart(url: String?) {
                if (TextUtils.equals(
                        url,
                        media!!.url
                    )
                ) {
                    progressText.visibility = View.VISIBLE
                    progressText.text = "0%"
                }
            }

            override fun onProgress(url: String?, progress: Int) {
                if (TextUtils.equals(
                        url,
                        media?.url
                    )
                ) {
                    progressText.visibility = View.VISIBLE
                    // Shows the raw value with a percent sign, e.g. progress 42 is shown as 42%.
                    progressText.text = "$progress%"
                }
            }

            override fun onDownloaded(
                url: String?,
                file: File?
            ) {
                if (TextUtils.equals(
                        url,
                        media?.url
                    )
                ) {
                    // The percentage is hidden once the matching download finishes.
                    progressText.visibility = View.GONE
                }
            }
        }

        fun bind(mediaBean: MusicMedia?, i: Int) {
            media = mediaBean
            if (media != null) {
                // Hides any percentage left over from the previous item bound to this recycled
                // row; a matching download callback shows it again.
                progressText.visibility = View.GONE
                //播放状态/点击状态
                val current = MusicManager.getInstance().getCurrentMedia()
                // TextUtils.equals treats two nulls as equal, so with no current media a row is
                // highlighted only if its own id is also null.
                val play = TextUtils.equals(current?.id, media!!.id)
                nameText.text = media!!.name
                selectIcon.visibility = if (media!!.isSelected) View.VISIBLE else View.GONE
                nameText.setTextColor(if (play) ContextCompat.getColor(context, R.color.h_) else ContextCompat.getColor(context, com.bykv.vk.openvk.R.color.white))
                progressText.setTextColor(if (play) ContextCompat.getColor(context, R.color.h_) else ContextCompat.getColor(context, com.bykv.vk.openvk.R.color.white))
                progressText.setBackgroundResource(if (play) R.drawable.e8 else  R.drawable.e9)
                // play is captured when the row is bound, so a tap uses the playing state from the
                // row's last bind.
                itemLayout.setOnClickListener { view: View? ->
                    if (media != null) {
                        // select mode toggles the item; otherwise an item that is not playing is handed to the listener
                        if (isSelectMode) {
                            // In select mode only this row's icon is updated; nothing is rebound.
                            media!!.isSelected = !media!!.isSelected
                            selectIcon.visibility = if(media!!.isSelected) View.VISIBLE else View.GONE
                            listener?.onMediaSelected(media!!)
                        } else if (!play) {
                            listener?.onMediaSelected(media)
                            // Rebinds every row so the highlight is worked out again from
                            // MusicManager's current media.
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        fun registerListener() {
            // DownloadManager keeps a reference to this callback until unregisterListener is
            // called from onHolderDetached.
            DownloadManager.getInstance().addListener(downloadListener)
        }

        fun unregisterListener() {
            DownloadManager.getInstance().removeListener(downloadListener)
        }
    }

}
