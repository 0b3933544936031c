/*
 * Shows a music list in a RecyclerView card, getting pages from a MusicListLoader and taking
 * results back through the MusicListCallback methods. Construction inflates the layout, builds the
 * loader and an adapter over the shared mBgmList, then wires pull-to-refresh and load-more to the
 * open refresh and loadMore hooks that subclasses fill in. onRefresh replaces the list contents
 * and onLoadMore appends to them; in select mode both first mark entries found in the manager's
 * play list. The adapter also redraws whenever the manager's state LiveData emits.
 */
package com.drarelin.business.music.view

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarelin.business.music.bean.MusicMedia
import com.drarelin.business.music.manager.MusicManager
import com.drarelin.common.view.xrecycleview.XRecyclerViewForFeed
import com.drarelin.nianzhu.R
import unnamed.BaseCardView
import unnamed.MusicListLoader
import unnamed.MusicListCallback
import unnamed.MusicSelectListener

abstract class MusicListView(
    private val mActivity: Activity,
    private val mSelectMode: Boolean
) : BaseCardView(mActivity, null), MusicListCallback {

    var mMusicAdapter: MediaListAdapter? = null
    var mModel: MusicListLoader? = null

    var mIsPause: Boolean = false
    var mIsInit: Boolean = false

    /**
     * The adapter holds this same list instance, so it is cleared and filled in place; reassigning
     * it would leave the adapter showing the old entries.
     */
    var mBgmList: MutableList<MusicMedia> = ArrayList()

    val activity: Activity
        get() = mActivity

    val isSelectMode: Boolean
        get() = mSelectMode

    /**
     * The layout must be inflated first, because the next two steps look up the recycler view by
     * id.
     */
    init {
        inflateLayout()
        initRecyclerView()
        bindListeners()
    }

    open fun loadMore() {}

    open fun refresh() {}

    fun setCallback(callback: MusicSelectListener) {
        mMusicAdapter?.listener = callback
    }

    override fun onResume(visibility: Boolean) {
        super.onResume(visibility)
        mIsPause = false
    }

    override fun onPause(visibility: Boolean) {
        super.onPause(visibility)
        mIsPause = true
    }

    override fun onRefresh(musicList: List<MusicMedia>?) {
        if (musicList != null && musicList.size > 0) {
            mBgmList.clear()
            mBgmList.addAll(musicList)
            if (isSelectMode) {
                markSelected(mBgmList)
            }
            mMusicAdapter?.notifyDataSetChanged()
        }
        // Runs even for a null or empty result so the refresh indicator always stops, and the
        // previous entries stay on screen.
        findViewById<XRecyclerViewForFeed>(R.id.recyclerview).refreshComplete()
    }

    override fun onLoadMore(sounds: List<MusicMedia>?) {
        if (sounds != null && sounds.size > 0) {
            mBgmList.addAll(sounds)
            if (isSelectMode) {
                markSelected(mBgmList)
            }
            mMusicAdapter?.notifyDataSetChanged()
        }
        findViewById<XRecyclerViewForFeed>(R.id.recyclerview).loadMoreComplete()
    }

    // Marks every entry that is already in the play list as selected
    fun markSelected(bgmList: List<MusicMedia>?) {
        // Each play-list entry flags the first list item with the same id. Flags are only set
        // here, never cleared. For example, play-list ids {3, 7} against list ids {1, 3, 7} mark
        // the second and third items.
        if (bgmList != null) {
            val activeList = MusicManager.Companion.getInstance().getPlayList().value
            if (activeList != null) {
                for (bgm in activeList) {
                    for (tmp in bgmList) {
                        if (bgm.id == tmp.id) {
                            tmp.isSelected = true
                            break
                        }
                    }
                }
            }
        }
    }

    private fun inflateLayout() {
        inflate(context, R.layout.en, this)
    }

    private fun initRecyclerView() {
        mModel = MusicListLoader()
        mMusicAdapter = MediaListAdapter(mActivity, mBgmList, mSelectMode)
        findViewById<XRecyclerViewForFeed>(R.id.recyclerview).layoutManager = LinearLayoutManager(mActivity)
        findViewById<XRecyclerViewForFeed>(R.id.recyclerview).adapter = mMusicAdapter
    }

    private fun bindListeners() {
        // If the context is not a ComponentActivity, no observer is registered.
        val owner = context as? ComponentActivity
        owner?.let { lifecycleOwner ->
            MusicManager.Companion.getInstance().getStateLiveData().observe(lifecycleOwner, Observer<Boolean> {
                mMusicAdapter?.notifyDataSetChanged()
            })
        }

        findViewById<XRecyclerViewForFeed>(R.id.recyclerview).setLoadingListener(object : XRecyclerViewForFeed.LoadingListener {
            override fun onRefresh() {
                refresh()
            }

            override fun onLoadMore() {
                loadMore()
            }
        })
    }
}
