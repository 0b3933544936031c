package com.drarelin.business.music.view

import android.app.Activity

class MusicRecordPage(activity: Activity, selectMode: Boolean) :
    MusicListView(activity, selectMode) {

    override fun loadMore() {
        mModel?.loadMusicList(2, true, this)
    }

    override fun refresh() {
        mModel?.loadMusicList(2, false, this)
    }

    override fun onResume(visible: Boolean) {
        super.onResume(visible)
        // The first page loads only on the first resume. Later loads come from
        // loadMore() or refresh().
        if (!mIsInit) {
            mIsInit = true
            mModel?.loadMusicList(2, false, this)
        }
    }
}
