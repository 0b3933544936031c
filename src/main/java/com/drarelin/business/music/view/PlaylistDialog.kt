/*
 * Shows the play queue in a bottom-anchored dialog built around a MusicPlayListAdapter, with
 * controls to cycle the play mode, clear the queue, open the music list and close. The init block
 * runs initView, bindActions and setupWindow in that order. Picks from the list go through
 * PlayMediaListener to MusicManager. Analytics events are logged on show, on mode changes, and for
 * the clear and add controls. Callers fill the list through setMediaList.
 */
package com.drarelin.business.music.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drarelin.business.music.bean.MusicMedia
import com.drarelin.business.music.manager.MusicManager
import com.drarelin.nianzhu.R

import unnamed.Analytics
import unnamed.BaseDialog
import unnamed.ConfirmDialog
import unnamed.MusicListActivity
import unnamed.MusicSelectListener

class PlaylistDialog(context: Context) : BaseDialog(context, com.xyz.sdk.e.core.R.style.CommonDialog) {

    private var adapter: MusicPlayListAdapter? = null

    /**
     * initView must run first: bindActions calls setCallback on the adapter and findViewById on
     * the inflated content. In the other order the adapter would still be null and the non-null
     * assertions would throw.
     */
    init {
        initView(this.context)
        bindActions()
        setupWindow()
    }

    private fun initView(context: Context) {
        // Inflated with a null parent, so the root's XML layout params are ignored and setupWindow
        // sets the size instead.
        val inflate = LayoutInflater.from(context).inflate(R.layout.br, null)
        setContentView(inflate)
        adapter = MusicPlayListAdapter(context)
        findViewById<RecyclerView>(R.id.recyclerview)!!.layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerview)!!.adapter = adapter
    }

    private fun bindActions() {
        adapter?.setCallback(PlayMediaListener())
        // Each tap moves the mode through the cycle 1 → 3 → 2 → 1, and any other value is handled
        // like 1. The label, icon and analytics key are picked by the mode before the switch: from
        // mode 1 the key is "1" and MusicManager is set to 3.
        findViewById<LinearLayout>(R.id.ll_play_model)!!.setOnClickListener {
            // switch to the next play mode and show its name and icon
            val playMode = MusicManager.getInstance().getPlayMode()
            var name: String
            var resId: Int
            var key: String
            var mode: Int
            when (playMode) {
                1 -> {
                    name = "列表循环"
                    resId = R.drawable.io
                    key = "1"
                    mode = 3
                }
                3 -> {
                    name = "随机播放"
                    resId = R.drawable.j6
                    key = "3"
                    mode = 2
                }
                2 -> {
                    name = "单曲循环"
                    resId = R.drawable.je
                    key = "2"
                    mode = 1
                }
                else -> {
                    name = "列表循环"
                    resId = R.drawable.io
                    key = "1"
                    mode = 3
                }
            }
            Analytics.logEventWithValue("1010043", key)
            MusicManager.getInstance().setPlayMode(mode)
            findViewById<ImageView>(R.id.img_play_model)!!.setImageResource(resId)
            findViewById<TextView>(R.id.txt_play_model)!!.text = name
        }
        // Clearing needs confirmation. The view event is logged right after the confirm dialog is
        // shown, and confirm and cancel log the same event id through different calls.
        findViewById<ImageView>(R.id.img_delete)!!.setOnClickListener {
            Analytics.logClick("1010045")
            ConfirmDialog.create(context, "确定要清空播放列表中所有禅音？", "", object : ConfirmDialog.Callback {
                override fun onConfirm(dialogFrom: String) {
                    MusicManager.getInstance().clear()
                    Analytics.logConfirm("1010046")
                }

                override fun onCancel(dialogFrom: String) {
                    Analytics.logEvent("1010046")
                }
            }).show()
            Analytics.logView("1010046")

        }
        findViewById<ImageView>(R.id.img_add)!!.setOnClickListener {
            Analytics.logClick("1010044")
            MusicListActivity.launch(context)
        }
        findViewById<TextView>(R.id.txt_close)!!.setOnClickListener { dismiss() }
    }

    /**
     * Replaces the rows shown. The adapter is created during init, so this works right after
     * construction.
     */
    fun setMediaList(list: List<MusicMedia>?) {
        adapter?.setMusicList(list)
    }

    /**
     * Ignores a pick whose id equals the current media's id (with ==, so two null ids also match).
     * Otherwise it calls stop, then playMedia, then playCurrent on MusicManager.
     */
    class PlayMediaListener : MusicSelectListener {
        override fun onMediaSelected(media: MusicMedia?) {
            if (media?.id == MusicManager.getInstance().getCurrentMedia()?.id) {
                return
            }
            MusicManager.getInstance().stop()
            MusicManager.getInstance().playMedia(media)
            MusicManager.getInstance().playCurrent()
        }
    }

    private fun setupWindow() {
        // Full-width, content-height window pinned to the bottom. The attributes are read, changed
        // and assigned back, because changes to the returned LayoutParams take effect only through
        // setting window.attributes.
        window?.setWindowAnimations(R.style.h)
        window?.setGravity(Gravity.BOTTOM)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }

    /**
     * The view event is logged on every show, not once per dialog.
     */
    override fun show() {
        super.show()
        Analytics.logView("1010042")
    }

}
