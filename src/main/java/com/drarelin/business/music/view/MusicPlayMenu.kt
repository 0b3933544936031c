/*
 * Shows a compact music control: the current track name, a play/pause button, a playlist button
 * and a record image that spins while playback runs and spawns floating note images as it turns.
 * MusicManager is the source of truth: its LiveData observers, the play button and attach events
 * all funnel into updateMusicInfo, which sets the name and icon and starts or cancels the spin.
 * SrtManager pushes subtitle lines that overwrite the name text. The host calls updatePlayingState
 * and setClickEnabled to change visibility and navigation from outside.
 */
package com.drarelin.business.music.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.ComponentActivity

import com.drarelin.business.main.manager.SrtManager
import com.drarelin.business.music.manager.MusicManager
import com.drarelin.business.utils.DimenUtils
import com.drarelin.nianzhu.R
import com.drarelin.shell.MusicList

import java.util.Random

import unnamed.ActivityNavigator
import unnamed.Analytics
import unnamed.AnimationUtils
import unnamed.setDebouncedClickListener

class MusicPlayMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created on the first playlist tap and reused afterwards, so its list is refreshed by the
     * observers once it exists.
     */
    private var playListDialog: PlaylistDialog? = null

    private var rotateAnimator: ObjectAnimator? = null
    /**
     * Last integer angle that spawned a note, so several frames at the same truncated angle spawn
     * only one.
     */
    private var lastAngle: Int = 0
    private val halfWidth = DimenUtils.dp(120) / 2
    private val floatHeight = DimenUtils.dp(80)
    private val floatImageIds = intArrayOf(
        R.drawable.ih,
        R.drawable.ii,
        R.drawable.ij,
        R.drawable.ik,
        R.drawable.il,
        R.drawable.im,
    )
    private var clickEnabled: Boolean = true

    /**
     * Created by addFloatingNote on the first note.
     */
    private var random: Random? = null

    // Released while the menu is out of a window, so the manager does not keep it once its page is gone.
    private val srtListener = SrtManager.TimedTextListener { name ->
        if (!TextUtils.isEmpty(name)) {
            findViewById<TextView>(R.id.txt_music_name).text = name
        }
    }

    init {
        initView()
        initListeners()
    }

    private fun initView() {
        inflate(context, R.layout.e2, this)
        clipChildren = false
        clipToPadding = false
        // 初始化状态
        updateMusicInfo()
        Analytics.track("1010039")
        Analytics.track("1010040")
        Analytics.track("1010041")
    }

    private fun initListeners() {
        (context as? ComponentActivity)?.apply {
            MusicManager.getInstance().getStateLiveData().observe(this) {
                updateMusicInfo()
                playListDialog?.setMediaList(MusicManager.getInstance().getPlayList().value)
            }
            MusicManager.getInstance().getPlayList().observe(this) {
                updateMusicInfo()
                playListDialog?.setMediaList(MusicManager.getInstance().getPlayList().value)
            }
        }

        SrtManager.getInstance().addListener(srtListener)

        findViewById<RelativeLayout>(R.id.rl_bottom_action).setDebouncedClickListener {
            if (clickEnabled) {
                Analytics.trackClick("1010039")
                ActivityNavigator.start(context, MusicList::class.java)
            }
        }

        findViewById<ImageView>(R.id.img_music).setDebouncedClickListener {
            if (clickEnabled) {
                Analytics.trackClick("1010039")
                ActivityNavigator.start(context, MusicList::class.java)
            }
        }

        findViewById<ImageView>(R.id.img_play_list).setOnClickListener {
            Analytics.trackClick("1010041")
            if (playListDialog == null) {
                playListDialog = PlaylistDialog(context)
            }
            playListDialog?.setMediaList(MusicManager.getInstance().getPlayList().value)
            playListDialog?.show()
        }

        // Only codes 1, 2 and 3 act; any other state leaves playback alone but still refreshes the
        // view and logs the choice.
        findViewById<ImageView>(R.id.img_play).setOnClickListener {
            // 1: playing, 2: paused, 3: stopped
            when (MusicManager.getInstance().getPlayState()) {
                1 -> MusicManager.getInstance().pause()
                2 -> MusicManager.getInstance().resume()
                3 -> MusicManager.getInstance().playCurrent()
            }
            // Refreshes at once rather than waiting for the state observer.
            updateMusicInfo()
            // Logs "1" if playback is now running after the toggle, otherwise "2".
            Analytics.trackChoice(
                "1010040",
                if (MusicManager.getInstance().getPlayState() == 1) "1" else "2"
            )
        }

    }

    /**
     * 更新音乐信息显示
     */
    private fun updateMusicInfo() {
        val nameView = findViewById<TextView>(R.id.txt_music_name)
        val currentMedia = MusicManager.getInstance().getCurrentMedia()
        // With no current media a fixed prompt is shown in place of a name.
        nameView.text = currentMedia?.name ?: "选择禅音效果更佳"
        val isPlaying = MusicManager.getInstance().getPlayState() == 1
        findViewById<ImageView>(R.id.img_play).setImageResource(if (isPlaying) R.drawable.iz else R.drawable.j0)

        if (isPlaying) {
            startRotate()
        } else {
            stopRotate()
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startRotate() {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.img_music),
                "rotation",
                0f,
                360f
            ).apply {
                duration = 10000
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
                // At 10000 ms per turn, a note spawns whenever the truncated angle is a multiple
                // of 30, about 12 per turn. On the first turn angle 0 equals the initial lastAngle
                // and is skipped. On later turns lastAngle is 330, so 0 spawns again. 360 is
                // excluded so the end of a turn and the next start do not both fire.
                addUpdateListener {
                    val angle = (it.animatedValue as Float).toInt()
                    if (lastAngle != angle && angle != 360) {
                        if (angle % 30 == 0) {
                            lastAngle = angle
                            addFloatingNote()
                        }
                    }
                }
            }
        }
        // Calls while already running leave the current turn going instead of restarting it.
        if (rotateAnimator?.isStarted != true) {
            rotateAnimator?.start()
        }
    }

    private fun stopRotate() {
        // Keeps the animator for reuse; a later start begins again from 0 degrees.
        rotateAnimator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SrtManager.getInstance().addListener(srtListener)
        if (MusicManager.getInstance().getPlayState() == 1) {
            startRotate()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the infinite animator so it does not keep spawning notes while off screen.
        stopRotate()
        SrtManager.getInstance().removeListener(srtListener)
        super.onDetachedFromWindow()
    }

    private fun addFloatingNote() {
        val random = this.random ?: Random().also { this.random = it }

        val imageView = ImageView(context)
        imageView.setImageResource(floatImageIds[random.nextInt(floatImageIds.size)])

        findViewById<RelativeLayout>(R.id.rl_float_txt_container).addView(imageView)

        // Offset in [-49, 49], e.g. true and 20 gives halfWidth + 20 as the x of the point passed
        // in.
        val randomX = (if (random.nextBoolean()) 1 else -1) * (random.nextInt(50))

        val floatingAnim = AnimationUtils.createRandomSwayAnimator(
            imageView,
            Point(halfWidth + randomX, floatHeight),
            4000, 200
        )
        floatingAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                // Removal is posted instead of done inside the end callback; a cancelled note is
                // not removed here.
                findViewById<RelativeLayout>(R.id.rl_float_txt_container).post {
                    findViewById<RelativeLayout>(R.id.rl_float_txt_container).removeView(imageView)
                }
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })
        floatingAnim.start()
    }

    /**
     * Hidden uses INVISIBLE so the action row keeps its layout space; hiding also resets subtitles
     * and puts back the track name they may have replaced.
     */
    fun updatePlayingState(isPlaying: Boolean) {
        if (isPlaying) {
            MusicManager.getInstance().showSubtitle()
            findViewById<RelativeLayout>(R.id.rl_bottom_action).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_bottom_action).visibility =
                View.INVISIBLE
            SrtManager.getInstance().reset()
            val nameView = findViewById<TextView>(R.id.txt_music_name)
            val currentMedia = MusicManager.getInstance().getCurrentMedia()
            nameView.text = currentMedia?.name ?: "选择禅音效果更佳"

        }

    }

    /**
     * Gates only the two taps that open the music list; the playlist and play buttons ignore it.
     */
    fun setClickEnabled(clickEnabled: Boolean) {
        this.clickEnabled = clickEnabled
    }
}
