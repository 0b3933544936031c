/*
 * Shows a ring of nine bead images on a carousel and mirrors counting state held by the
 * FoZhuManager singleton, which this view both ticks and listens to. A fling while the manager is
 * idle sets the spin direction and ticks once. Each onProgress callback then refreshes today's
 * count text, the auto-mode countdown, the carousel direction and a floating text. Listener
 * registration follows window attachment, and onResume/onPause start or stop the manager with the
 * page's visibility. Skin changes reuse the existing bead views instead of adding new ones.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.core.app.ComponentActivity
import com.drarelin.business.main.manager.FoZhuManager
import com.drarelin.business.main.manager.MuyuDataManager
import com.drarelin.business.setting.bean.BaseSkin
import com.drarelin.business.setting.bean.MuYuSkinBean
import com.drarelin.business.utils.DimenUtils
import com.drarelin.common.view.widget.carrousellayout.CarrouselLayout
import com.drarelin.common.view.widget.carrousellayout.CarrouselRotateDirection
import com.drarelin.nianzhu.R

class WoodenFishView : KnockCounterView, SkinSelectListener {
    val mActivity: ComponentActivity
    /**
     * Width and height of each bead image, 90dp square.
     */
    val mFoZhuSize: Int = DimenUtils.dp(90)
    lateinit var mCarrouselLayout: CarrouselLayout
    lateinit var mTxtAutoTimer: TextView
    var mAutoHandler: Handler? = null
    var needPortPluckLog = true
    /**
     * True spins the carousel anticlockwise in updateRotation, false clockwise.
     */
    var downPluck = true
    /**
     * Format string that receives today's count in setTodayCountText.
     */
    lateinit var mTodayKnockDesc: String

    /**
     * Ticks, then reposts itself every 800 ms while mAutoHandler is non-null; clearing the handler
     * stops further reposts after the current run.
     */
    val mAutoRunnable: Runnable = object : Runnable {
        override fun run() {
            FoZhuManager.getInstance().tick()
            if (mAutoHandler != null) {
                mAutoHandler!!.postDelayed(this, 800L)
            }
        }
    }

    constructor(@NonNull activity: ComponentActivity, pagerTag: String) : super(
        activity,
        pagerTag
    ) {
        // mActivity must be set before inflateView, and the layout must exist before initCounter
        // looks up txt_count.
        mActivity = activity
        inflateView()
        initCounter()
        bindClicks()
    }

    fun inflateView() {
        inflate(mActivity, R.layout.el, this)
        mCarrouselLayout = findViewById(R.id.carrousel_layout)
        mTxtAutoTimer = findViewById(R.id.txt_auto_timer)
        setCarrouselIcons(FoZhuManager.getInstance().getSkin())
        mCarrouselLayout.setAngleOffset(-14)
        // The carousel is turned 90 degrees; each bead is turned -90 degrees when created, so the
        // two rotations cancel for the images.
        mCarrouselLayout.setRotation(90f)
        mCarrouselLayout.setRadius(DimenUtils.dp(130) * 1f)
        mCarrouselLayout.setSimpleOnGestureListener(object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                if (!FoZhuManager.getInstance().isRunning()) {
                    // Swipe direction decides the rotation direction of the beads
                    if ((e1?.getX() ?: 0f) - (e2?.getX() ?: 0f) > 0) {
                        downPluck = false
                    } else {
                        downPluck = true
                    }
                    FoZhuManager.getInstance().tick()
                }
                // The fling is consumed even when the manager is running and nothing happens.
                return true
            }

            override fun onLongPress(e: MotionEvent?) {
            }
        })
    }

    fun initCounter() {
        FoZhuManager.getInstance().addListener(this)
        mTodayKnockDesc = mActivity.getString(R.string.g8)
        // Shows the stored count at once, before any tick arrives.
        setTodayCountText(FoZhuManager.getInstance().getPluckCount())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers on every attach to pair with the removal on detach.
        FoZhuManager.getInstance().addListener(this)
    }

    // Released while out of a window, so the manager does not keep this page once its Main is gone.
    override fun onDetachedFromWindow() {
        FoZhuManager.getInstance().removeListener(this)
        super.onDetachedFromWindow()
    }

    fun bindClicks() {
        findViewById<ImageView>(R.id.iv_setting).setOnClickListener { view: View? -> this.onSettingClick() }
        findViewById<ImageView>(R.id.img_reset).setOnClickListener { view: View? -> this.onResetClick() }
    }

    private fun onSettingClick() {
        Analytics.logEvent("1010004", "2")
        SettingActivity.startFozhuSetting(mActivity)
    }

    private fun onResetClick() {
        showResetConfirm(mActivity)
    }

    /**
     * Later calls only swap the image on existing ImageView children; only a carousel with no
     * children gets the nine beads (i = 0..8). An online skin shows the main-role layer unzipped
     * from its download (skinPath), a bundled one its drawable.
     */
    fun setCarrouselIcons(skin: BaseSkin) {
        val childCount = mCarrouselLayout.getChildCount()
        if (childCount > 0) {
            for (i in 0..<childCount) {
                val child = mCarrouselLayout.getChildAt(i)
                if (child is ImageView) {
                    showSkin(child, skin)
                }
            }
        } else {
            // First call: create the nine bead images
            for (i in 0..8) {
                val iv = ImageView(mActivity)
                showSkin(iv, skin)
                iv.setLayoutParams(RelativeLayout.LayoutParams(mFoZhuSize, mFoZhuSize))
                iv.setRotation(-90f)
                mCarrouselLayout.addView(iv)
            }
        }
    }

    private fun showSkin(iv: ImageView, skin: BaseSkin) {
        // An online skin is decoded from its file path on every call; a bundled skin uses its
        // resource id.
        if (skin.isOnlineRes) iv.setImageDrawable(Drawable.createFromPath(skin.skinPath)) else iv.setImageResource(skin.skinRes)
    }

    override fun onSkinSelected(skin: MuYuSkinBean?) {
        if (skin != null) {
            setCarrouselIcons(skin)
        }
    }

    override fun onResume(show: Boolean) {
        super.onResume(show)
        // The manager starts only when the page is shown and auto mode is on.
        if (show && FoZhuManager.getInstance().isAutoPluckModel()) {
            FoZhuManager.getInstance().start()
        }
    }

    override fun onPause(remove: Boolean) {
        super.onPause(remove)
        // The manager is stopped only when remove is false; with remove true it is left running.
        if (!remove) {
            FoZhuManager.getInstance().stop()
        }
    }

    override fun onProgress(allCount: Long, todayCount: Long) {
        // Logs only on the first progress after this view is created, tagging auto or manual mode.
        if (needPortPluckLog) {
            needPortPluckLog = false
            Analytics.logEvent(
                "1010028",
                if (FoZhuManager.getInstance().isAutoPluckModel()) "2" else "1"
            )
        }
        setTodayCountText(todayCount)
        // In auto mode each tick refreshes the screen cover and the countdown; in manual mode the
        // countdown is cleared.
        if (FoZhuManager.getInstance().isAutoPluckModel()) {
            showScreenCover(mActivity)
            updateAutoTimer()
        } else {
            mTxtAutoTimer.setText("")
        }
        updateRotation()
    }

    override fun onConfirm() {
        Analytics.logEvent("1010006", "2")
        // Resets today's count in the manager and on screen, then has MuyuDataManager refresh its
        // count.
        FoZhuManager.getInstance().setTodayNewCount(0L)
        setTodayCountText(0L)
        MuyuDataManager.instance.refreshCount()
    }

    override fun onStateChanged(running: Boolean) {
        if (running) {
            // Auto runs always spin anticlockwise; start is skipped if the manager already runs,
            // and the start time is recorded.
            downPluck = true
            if (!FoZhuManager.getInstance().isRunning()) {
                FoZhuManager.getInstance().start()
            }
            autoKonckStartTime = System.currentTimeMillis()
        } else {
            FoZhuManager.getInstance().stop()
            mTxtAutoTimer.setText("")
        }
    }

    fun setTodayCountText(today: Long) {
        // Looked up on each call rather than kept in a field.
        val txtCount: TextView = findViewById(R.id.txt_count)
        txtCount.setText(String.format(mTodayKnockDesc, today))
    }

    fun updateRotation() {
        // While paused, neither the direction nor the floating text changes, though onProgress
        // still updates the count text.
        if (!isPaused()) {
            mCarrouselLayout.setRotateDirection(if (downPluck) CarrouselRotateDirection.anticlockwise else CarrouselRotateDirection.clockwise)
            addFloatText(mActivity, findViewById<RelativeLayout>(R.id.rl_container), FoZhuManager.getInstance().getFloatText())
        }
    }

    fun updateAutoTimer() {
        // Example: 90,000 ms left gives (90000 + 60000) / 1000 = 150 seconds passed to formatTime;
        // with no time left, the text is cleared.
        val leaveTime = FoZhuManager.getInstance().getAutoPluckEndTime() - System.currentTimeMillis()
        if (leaveTime > 0) {
            mTxtAutoTimer.setText(TimeUtils.formatTime((leaveTime + 60000) / 1000) + " 后结束")
        } else {
            mTxtAutoTimer.setText("")
        }
    }
}
