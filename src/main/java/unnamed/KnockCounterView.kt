/*
 * Card view that tracks its pause state and an auto-knock start time. It shows a screen-cover
 * dialog once two minutes have passed since the last resume or dismissal, floats short-lived count
 * text over a parent layout, and asks before resetting today's count. onResume and onPause flip
 * isOnPause and restart the timer, and showScreenCover depends on both. onConfirm is an empty hook
 * that subclasses override to act on a confirmed reset.
 */
package unnamed

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.drarelin.business.utils.DimenUtils
import com.drarelin.nianzhu.R

open class KnockCounterView(context: Context, title: String?) : BaseCardView(context, title) {
    // 浮层数字距离顶部的位置
    var mFloatViewTMargin = 0
    // 浮层数字右边距
    var mFloatViewRMargin = DimenUtils.dp2px(30)
    // 浮层文字颜色
    val mFloatTextColor: Int = resources.getColor(R.color.dc)
    // 是否暂停
    var isOnPause = false
    // 自动敲击开始时间
    var autoKonckStartTime: Long = 0
    // 遮屏弹窗
    lateinit var mScreenCoverDialog: RecordAudioTipDialog

    override fun onResume(isFirst: Boolean) {
        super.onResume(isFirst)
        isOnPause = false
        // Restarting the clock on resume keeps time spent paused out of the two-minute threshold.
        autoKonckStartTime = System.currentTimeMillis()
    }

    override fun onPause(isLast: Boolean) {
        super.onPause(isLast)
        isOnPause = true
    }

    fun showScreenCover(context: Context) {
        // Skips while paused or while a cover is already showing; the isInitialized check covers
        // the first call, before any dialog exists.
        if (!isOnPause && (!::mScreenCoverDialog.isInitialized || !mScreenCoverDialog.isShowing)) {
            // 120000 ms is two minutes, so repeated calls produce a dialog only after that long
            // since the last resume or dismissal.
            if (System.currentTimeMillis() - autoKonckStartTime >= 120000) {
                // 距离开始已超过2分钟
                mScreenCoverDialog = RecordAudioTipDialog.create(context)
                mScreenCoverDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(dialog: DialogInterface?) {
                        // Dismissal restarts the timer and clears the keep-screen-on flag that was
                        // added while the cover was shown.
                        autoKonckStartTime = System.currentTimeMillis()
                        if (context is Activity) {
                            context.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        }
                    }
                })
                mScreenCoverDialog.show()
                if (context is Activity) {
                    // Keeps the display awake while the cover is up; only an Activity context has
                    // a window to flag.
                    context.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        }
    }

    open fun onConfirm() {}

    /**
     * 添加浮层数字
     */
    fun addFloatText(context: Context?, parent: ViewGroup, floatText: String?) {
        if (TextUtils.isEmpty(floatText)) {
            return
        }
        // 0 means the margin has not been computed yet; it is derived once as a third of the
        // screen height minus 65dp, then reused.
        if (mFloatViewTMargin == 0) {
            // 浮层数字距离顶部的位置
            mFloatViewTMargin = ScreenUtils.getScreenHeight(context) / 3 - DimenUtils.dp2px(65)
        }

        // 添加浮层数字
        val floatView = TextView(context).apply {
            text = floatText
            typeface = FontManager.getInstance().getTypeface()
            setTextColor(mFloatTextColor)
            textSize = 22f
        }
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.rightMargin = mFloatViewRMargin
        layoutParams.topMargin = mFloatViewTMargin
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) // 对齐父容器右侧
        parent.addView(floatView, layoutParams)

        // 动画结束后移除浮层
        AnimationUtils.animateTranslateFade(floatView, 130f, object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Removal is posted to the parent's message queue, so it runs after this end
                // callback has returned.
                parent.post { parent.removeView(floatView) }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * 提示是否重置敲击次数
     */
    fun showResetConfirm(context: Context?) {
        val dialog = ConfirmDialog.createDialog(context, "是否重置今日敲击次数？", "取消", "确认", object : ConfirmDialog.ConfirmListener {
            override fun onConfirmClick() {
                // Delegates to the overridable onConfirm; the base version does nothing, so a
                // subclass must supply the actual reset.
                onConfirm()
            }

            override fun onCancelClick() {}
        })
        dialog.showDialog()
    }

}
