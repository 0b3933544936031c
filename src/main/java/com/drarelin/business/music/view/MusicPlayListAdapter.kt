/*
 * Shows the play list passed to setMusicList, one row per entry. The row whose id matches the
 * manager's current media is highlighted, and taps on other rows go to the MusicSelectListener.
 * Each holder subscribes to the DownloadManager while its view is attached and unsubscribes when
 * it is detached. Download events whose url matches the bound entry drive a percent label, which
 * is hidden again when the download finishes. The delete button removes the entry from the manager
 * and from the list object the adapter holds.
 */
package com.drarelin.business.music.view

import android.annotation.SuppressLint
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

class MusicPlayListAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var callback: MusicSelectListener? = null
    private var musicList: List<MusicMedia>? = null

    fun setCallback(callback: MusicSelectListener?) {
        this.callback = callback
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setMusicList(musicList: List<MusicMedia>?) {
        // The reference is stored as given, so later changes to the caller's list appear on the
        // next redraw.
        this.musicList = musicList
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicPlayListViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cg, parent, false)
        return MusicPlayListViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val soundHolder = holder as MusicPlayListViewHolder
        // No row is bound while musicList is null, because getItemCount then returns 0.
        soundHolder.bind(this.musicList!![position], position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val soundHolder = holder as MusicPlayListViewHolder
        super.onViewAttachedToWindow(soundHolder)
        // Registering on attach and removing on detach stops the DownloadManager from keeping
        // listeners for rows that have left the screen.
        soundHolder.registerListener()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val soundHolder = holder as MusicPlayListViewHolder
        super.onViewDetachedFromWindow(soundHolder)
        soundHolder.unregisterListener()
    }

    override fun getItemCount(): Int {
        return musicList?.size ?: 0
    }

    inner class MusicPlayListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Reset on every bind. The download listener compares event urls against it, so a recycled
         * holder follows its new entry.
         */
        private var media: MusicMedia? = null

        private val itemLayout: RelativeLayout = itemView.findViewById(R.id.mu)
        private val deleteButton: ImageView = itemView.findViewById(R.id.gj)
        private val nameText: TextView = itemView.findViewById(R.id.tz)
        private val progressText: TextView = itemView.findViewById(R.id.u2)

        fun unregisterListener() {
            DownloadManager.getInstance().removeListener(downloadListener)
        }

        fun registerListener() {
            DownloadManager.getInstance().addListener(downloadListener)
        }

        fun bind(media: MusicMedia?, position: Int) {
            this.media = media
            bindElement()
        }

        @SuppressLint("SetTextI18n")
        private fun bindElement() {
            val localMedia = media ?: return
            // Hidden on every bind. The label reappears only when a download event for this
            // entry's url arrives while the row is attached.
            progressText.visibility = View.GONE

            val currentMedia = MusicManager.Companion.getInstance().getCurrentMedia()
            // TextUtils.equals counts two nulls as equal. An entry with a null id therefore counts
            // as playing when there is no current media.
            val isPlaying = TextUtils.equals(currentMedia?.id, localMedia.id)
            nameText.text = localMedia.name
            nameText.setTextColor(if (isPlaying) ContextCompat.getColor(context, R.color.h_) else ContextCompat.getColor(context, com.bykv.vk.openvk.R.color.white))
            progressText.setTextColor(if (isPlaying) ContextCompat.getColor(context, R.color.h_) else ContextCompat.getColor(context, com.bykv.vk.openvk.R.color.white))
            progressText.setBackgroundResource(if (isPlaying) R.drawable.e8 else R.drawable.e9)

            deleteButton.setOnClickListener {
                MusicManager.Companion.getInstance().removeMedia(media)
                // Removes the entry from the list the adapter was given, not from a copy
                musicList?.let { (it as MutableCollection<MusicMedia?>).remove(media) }
            }

            itemLayout.setOnClickListener {
                // isPlaying is fixed at bind time, so tapping the highlighted row does nothing.
                // Any other tap rebinds all rows so each recomputes its highlight.
                if (!isPlaying) {
                    callback?.onMediaSelected(media)
                    notifyDataSetChanged()
                }
            }
        }

        private val downloadListener = object : DownloadCallback {

            override fun onDownloaded(url: String?, file: File?) {
                if (TextUtils.equals(url, media?.url)) {
                    progressText.visibility = View.GONE
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onProgress(url: String?, position: Int) {
                if (TextUtils.equals(url, media?.url)) {
                    progressText.visibility = View.VISIBLE
                    // The reported value is shown directly as a percentage, for example 42 becomes
                    // "42%".
                    progressText.text = "$position%"
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onStart(url: String?) {
                if (TextUtils.equals(url, media!!.url)) {
                    progressText.visibility = View.VISIBLE
                    progressText.text = "0%"
                }
            }
        }
    }
}
