/*
 * Keeps the app-wide background music playlist, current track, volume, play state and play mode,
 * saving changes to PreferenceStore so the next start restores them. On creation it reloads that
 * data, drops type 1 tracks while the scripture switch is off, and turns a saved pause into stop.
 * playMedia only selects and saves a track; playCurrent then prepares it in MusicPlayer and starts
 * it. pause, resume and stop update the player and the saved state together and reset SrtManager
 * subtitles, and onCompletion picks the next track by play mode using the same
 * select-then-playCurrent pair.
 */
package com.drarelin.business.music.manager

import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import com.drarelin.business.main.manager.SrtManager
import com.drarelin.business.music.bean.MusicMedia
import unnamed.AppContextHolder
import unnamed.JsonParser
import unnamed.PreferenceStore
import unnamed.VerifyCodeSwitch

/**
 * Single shared instance through getInstance(). It also listens for track completion to pick the next
 * track by play mode.
 */
class MusicManager : MediaPlayer.OnCompletionListener {

    /**
     * Posted with postValue, so observers see changes later; addMedia and removeMedia change the
     * posted list object in place before posting it again.
     */
    private var playList = MutableLiveData<List<MusicMedia>?>()
    /**
     * Only ever set to true, so the value carries no information; it signals a change, and
     * observers read the actual state through the getters.
     */
    private var stateLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun getPlayList(): MutableLiveData<List<MusicMedia>?> {
        return playList
    }

    fun getStateLiveData(): MutableLiveData<Boolean> {
        return stateLiveData
    }

    /**
     * Property initializers run in declaration order before init, so this saved state is already
     * loaded when init checks it.
     */
    private var playState =
        PreferenceStore.getInt(KEY_MUYU_BGM_PLAY_STATE, PLAY_STATE_STOP)

    private var volume = 0.5f

    /**
     * onCompletion handles only MODE_SINGLE, MODE_RANDOM and MODE_ORDER; setPlayMode accepts any
     * Int, and with another value a track ending in a list of two or more starts nothing.
     */
    private var playMode =
        PreferenceStore.getInt(KEY_MUYU_CURRENT_BGM_PLAY_MODEL, MODE_ORDER)

    /**
     * Tracks are matched by id throughout this class, not by reference.
     */
    private var currentMedia: MusicMedia? = null

    // List built by addMedia() while the posted playlist value is still null.
    private var pendingList: MutableList<MusicMedia>? = null

    init {
        volume = PreferenceStore.getFloat(KEY_MUYU_BGM_VOLUME, 0.5f)
        MusicPlayer.getInstance().setVolume(volume)
        val musicMediaList = JsonParser.parseList(PreferenceStore.getString(KEY_MUYU_BGM_PLAY_LIST, ""), MusicMedia::class.java)
        // 经文功能不可用时，从播放列表中移除类型为 1 的音频
        if (!isScriptureEnabled()) {
            val filteredList = musicMediaList.filter { media: MusicMedia ->
                media.type == 1
            }
            musicMediaList.removeAll(filteredList)
        }
        // Assigned directly rather than posted, so the restored list can be read as soon as
        // construction ends.
        playList.value = musicMediaList
        val currentId = PreferenceStore.getString(KEY_MUYU_CURRENT_PLAY_BGM_ID, "")
        // If several entries share the saved id, the last one wins. A saved PLAY state with a
        // found track is kept, so replayIfPlaying can restart it.
        musicMediaList.forEach {
            if (it.id == currentId) {
                currentMedia = it
            }
        }
        // 已暂停、没有当前音频或当前音频不可播放时，状态重置为停止
        if (playState == PLAY_STATE_PAUSE
            || currentMedia == null
            || (!isScriptureEnabled() && currentMedia!!.type == 1)
        ) {
            setPlayState(PLAY_STATE_STOP)
        }
    }

    companion object {
        private const val PLAY_STATE_PLAY = 1
        private const val PLAY_STATE_PAUSE = 2
        private const val PLAY_STATE_STOP = 3

        private const val MODE_SINGLE = 1
        private const val MODE_RANDOM = 2
        private const val MODE_ORDER = 3

        private const val KEY_MUYU_BGM_VOLUME: String = "key_muyu_bgm_volume"
        private const val KEY_MUYU_BGM_PLAY_LIST = "key_muyu_bgm_play_list"
        private const val KEY_MUYU_BGM_PLAY_STATE = "key_muyu_bgm_play_state"
        private const val KEY_MUYU_CURRENT_BGM_PLAY_MODEL = "key_muyu_current_bgm_play_model"
        private const val KEY_MUYU_CURRENT_PLAY_BGM_ID = "key_muyu_current_play_bgm_id"
        private const val KEY_SCRIPTURE_SWITCH = "polling_scripture_onoff"

        /**
         * Built under a lock on the first getInstance call, which is when preferences are read and
         * MusicPlayer's volume is set.
         */
        private val shared: MusicManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MusicManager()
        }

        @JvmStatic
        fun getInstance(): MusicManager = shared
    }

    /**
     * Passing null or the id of the current track changes nothing, so playMedia(current) never
     * restarts it.
     */
    fun playMedia(music: MusicMedia?) {
        var newMusic = music
        if (newMusic?.id == currentMedia?.id) {
            newMusic = null
        }
        if (newMusic != null) {
            currentMedia = newMusic
            stateLiveData.postValue(true)
            PreferenceStore.putString(KEY_MUYU_CURRENT_PLAY_BGM_ID, newMusic.id)
            addMedia(newMusic)
        }
    }

    fun getCurrentMedia(): MusicMedia? {
        return currentMedia
    }

    fun addMedia(musicMedia: MusicMedia?) {
        if (musicMedia != null) {
            // Falls back to pendingList because postValue lands later, so a second add before then
            // appends to the same list.
            val list = (getPlayList().value ?: pendingList ?: arrayListOf<MusicMedia>().also { pendingList = it }) as MutableList<MusicMedia>
            var isExist = false
            for (music in list) {
                isExist = musicMedia.id == music.id
                if (isExist) {
                    break
                }
            }
            if (!isExist) {
                list.add(musicMedia)
                getPlayList().postValue(list)
                PreferenceStore.putString(KEY_MUYU_BGM_PLAY_LIST, JsonParser.toJson(list))
                // The new item becomes current; playMedia calls addMedia again, which finds the id
                // already present, so the recursion ends after one level.
                if (currentMedia == null) {
                    playMedia(musicMedia)
                }
            }
        }
    }

    fun removeMedia(musicMedia: MusicMedia?) {
        if (musicMedia != null) {
            val list = getPlayList().value as MutableList<MusicMedia>?
            if (list != null) {
                var target: MusicMedia? = null
                for (music in list) {
                    if (musicMedia.id == music.id) {
                        target = music
                        break
                    }
                }
                if (target != null) {
                    list.remove(target)
                    if (list.size > 0) {
                        // Removing the selected track starts the first remaining one even if
                        // playback was paused or stopped, because startPlayback sets PLAY after
                        // stop.
                        if (musicMedia.id == currentMedia?.id) {
                            stop()
                            playMedia(list[0])
                            playCurrent()
                        }
                        playList.postValue(list)
                        PreferenceStore.putString(KEY_MUYU_BGM_PLAY_LIST, JsonParser.toJson(list))
                    } else {
                        clear()
                    }
                }
            }
        }
    }

    /**
     * Stops playback, drops the selection and pendingList, empties both saved entries and posts
     * the change signal.
     */
    fun clear() {
        stop()
        currentMedia = null
        pendingList = null
        playList.postValue(null)
        stateLiveData.postValue(true)
        PreferenceStore.putString(KEY_MUYU_CURRENT_PLAY_BGM_ID, "")
        PreferenceStore.putString(KEY_MUYU_BGM_PLAY_LIST, "")
    }

    /**
     * No range check: the value is saved and applied exactly as given.
     */
    fun setVolume(volume: Float) {
        this.volume = volume
        PreferenceStore.putFloat(KEY_MUYU_BGM_VOLUME, volume)
        MusicPlayer.getInstance().setVolume(volume)
    }

    fun getVolume(): Float {
        return volume
    }

    fun setPlayState(playState: Int) {
        stateLiveData.postValue(true)
        this.playState = playState
        PreferenceStore.putInt(KEY_MUYU_BGM_PLAY_STATE, playState)
    }

    fun getPlayState(): Int {
        return playState
    }

    fun setPlayMode(playMode: Int) {
        this.playMode = playMode
        PreferenceStore.putInt(KEY_MUYU_CURRENT_BGM_PLAY_MODEL, playMode)
    }

    fun getPlayMode(): Int {
        return playMode
    }

    /**
     * Restarts the current track from its source only when the state is PLAY, as after a start
     * that kept a saved PLAY state.
     */
    fun replayIfPlaying() {
        if (playState == PLAY_STATE_PLAY) {
            playCurrent()
        }
    }

    /**
     * Does nothing without a current track; a non-empty url takes precedence over the raw
     * resource.
     */
    fun playCurrent() {
        currentMedia?.let {
            val networkUrl = it.url
            if (!networkUrl.isNullOrEmpty()) {
                MusicPlayer.getInstance()
                    .prepareFromUrl(AppContextHolder.getContext(), networkUrl)
            } else {
                MusicPlayer.getInstance().prepareFromRaw(it.localRes)
            }
            startPlayback()
        }
    }

    fun pause() {
        setPlayState(PLAY_STATE_PAUSE)
        MusicPlayer.getInstance().pause()
        SrtManager.getInstance().reset()
    }

    /**
     * Unlike playCurrent, prepares no source before starting.
     */
    fun resume() {
        startPlayback()
    }

    fun stop() {
        setPlayState(PLAY_STATE_STOP)
        MusicPlayer.getInstance().stop()
        SrtManager.getInstance().reset()
    }

    private fun startPlayback() {
        setPlayState(PLAY_STATE_PLAY)
        // Passes this manager, which implements MediaPlayer.OnCompletionListener, to the player.
        MusicPlayer.getInstance().play(false, this)
        if (SrtManager.getInstance().srtEnabled.value == true) {
            showSubtitle()
        }
    }

    /**
     * A non-empty subtitle url takes precedence over the bundled resource.
     */
    fun showSubtitle() {
        currentMedia?.let {
            if (it.srtUrl.isNullOrEmpty()) {
                SrtManager.getInstance().loadFromResource(AppContextHolder.getContext(), it.name, it.srtRes)
            } else {
                SrtManager.getInstance().loadFromUrl(AppContextHolder.getContext(), it.name, it.srtUrl)
            }
        }
    }

    /**
     * Does nothing while the playlist is null; a one-item list and MODE_SINGLE replay the track
     * without preparing it again.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        getPlayList().value?.let {
            if (it.size == 1) {
                startPlayback()
            } else {
                when (playMode) {
                    MODE_SINGLE -> {
                        startPlayback()
                    }

                    MODE_ORDER -> {
                        // The counter is incremented before the id check, so it ends one past the
                        // current index. With three tracks and current at 1 it plays index 2; at
                        // index 2 it reaches 3 and wraps to 0; an absent id also wraps to 0.
                        var currentIndex = 0
                        for (music in it) {
                            currentIndex++
                            if (music.id == currentMedia?.id) {
                                break
                            }
                        }
                        if (currentIndex >= it.size) {
                            currentIndex = 0
                        }
                        playMedia(it[currentIndex])
                        playCurrent()
                    }

                    MODE_RANDOM -> {
                        // Finds the current index, or the list size when the id is absent, then
                        // picks any other index: with three tracks and current at 0 the choice is
                        // 1 or 2.
                        var currentIndex = 0
                        for (music in it) {
                            if (music.id == currentMedia?.id) {
                                break
                            }
                            currentIndex++
                        }
                        val xList = (0 until it.size).toMutableList()
                        xList.remove(currentIndex)
                        val randomIndex = xList.random()
                        playMedia(it[randomIndex])
                        playCurrent()
                    }
                }
            }
        }
    }

    /**
     * Read from preferences on each call, while init filters the saved list only once.
     */
    fun isScriptureEnabled() : Boolean{
        val scriptureIsOn = PreferenceStore.getBoolean(KEY_SCRIPTURE_SWITCH, false)
        // 诵经开关已开启且验证码开关未开启时为true，否则false
        return scriptureIsOn && !VerifyCodeSwitch.isEnabled()
    }
}
