/*
 * Vertical message list that stacks items from the bottom, draws no edge glow and keeps no
 * offscreen view cache. Its touch handling reports taps that land outside any item content to
 * mEmptySpaceClickListener, while still passing every event to RecyclerView for scrolling.
 */
package com.drarelin.business.square.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView
import unnamed.ZeroParamFunction

/**
 * 消息列表RecyclerView
 */
class MessageRecyclerView : RecyclerView {

    /**
     * 空白区域点击监听
     */
    var mEmptySpaceClickListener: ZeroParamFunction<Unit>? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // With a cache size of 0, views that scroll off go straight to the recycled pool instead
        // of being kept for reuse at the same position.
        setItemViewCacheSize(0)
        setHasFixedSize(true)
        // 触摸模式下不获取焦点
        isFocusableInTouchMode = false

        // 设置布局管理器
        val layoutManager = CustomLinearLayoutManager(context, VERTICAL, false)
        // Stacking from the end keeps a short list pinned to the bottom edge of the view.
        layoutManager.setStackFromEnd(true)  // 底部对齐
        setLayoutManager(layoutManager)

        // 设置自定义EdgeEffectFactory，不绘制边缘效果
        setEdgeEffectFactory(object : EdgeEffectFactory() {
            override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
                return MessageEdgeEffect(context)
            }
        })
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        // 设置适配器后恢复布局
        suppressLayout(false)
    }

    /**
     * 监听空白点击状态
     */
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // Only ACTION_UP is examined. If no row is under the touch point, measured in RecyclerView
        // coordinates, the tap counts as blank. A hit on a ViewGroup row is refined by testing its
        // children in screen coordinates, last child first because it is drawn on top, and a row
        // whose children all miss, e.g. the row's padding, also counts as blank. A row that is not
        // a ViewGroup never triggers the listener.
        if (e?.action == MotionEvent.ACTION_UP) {
            val childView = findChildViewUnder(e.x, e.y)
            if (childView == null) {
                mEmptySpaceClickListener?.invoke()
            } else if (childView is ViewGroup) {
                val viewGroup: ViewGroup = childView
                val childCount = viewGroup.childCount
                val rawX = e.rawX
                val rawY = e.rawY

                var targetView: View? = null
                // 逆序遍历子view，查找触点所在的子view
                for (i in childCount - 1 downTo 0) {
                    val child: View = viewGroup.getChildAt(i)
                    val location = IntArray(2)
                    child.getLocationOnScreen(location)
                    if (rawX >= location[0] && rawX <= location[0] + child.measuredWidth &&
                        rawY >= location[1] && rawY <= location[1] + child.measuredHeight
                    ) {
                        targetView = child
                        break
                    }
                }

                if (targetView == null) {
                    mEmptySpaceClickListener?.invoke()
                }
            }
        }
        // super is always called, so firing the listener does not consume the event.
        return super.onTouchEvent(e)
    }

    override fun getBottomFadingEdgeStrength(): Float {
        // 返回0，确保底部没有渐变边缘效果
        return 0f
    }
}
