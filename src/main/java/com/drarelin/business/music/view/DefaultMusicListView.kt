package com.drarelin.business.music.view

import android.app.Activity

class DefaultMusicListView(
    activity: Activity,
    selectMode: Boolean
) : MusicListView(activity, selectMode) {

    override fun loadMore() {
        mModel?.loadMusicList(1, true, this)
    }

    override fun refresh() {
        mModel?.loadMusicList(1, false, this)
    }

    override fun onResume(visibility: Boolean) {
        super.onResume(visibility)
        // Only the first resume triggers a load. Later resumes keep the current list. Every load
        // passes 1, and only loadMore passes true.
        if (!mIsInit) {
            mIsInit = true
            mModel?.loadMusicList(1, false, this)
        }
    }
}
