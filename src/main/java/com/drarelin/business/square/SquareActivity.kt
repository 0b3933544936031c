/*
 * Runs a square screen that streams chat messages into a list, shows the user's gift props and
 * lets them send or buy gifts. SquareViewModel supplies the data: its two message streams feed
 * messageQueue, which processMessageQueue drains one item at a time with a throttle. Its
 * selectedGift value drives the balance label and the canAfford flag, which decides between
 * sending a gift and opening the purchase dialog. Choosing a count of 1 or 10 also recomputes
 * canAfford, and each single live message starts the gift animation. A newly created order is kept
 * until the next onResume, which queries it, reloads the gifts and reopens the dialog.
 */
package com.drarelin.business.square

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.util.ScaleType
import com.drarelin.business.setting.bushi.BushiApi
import com.drarelin.business.square.bean.GiftInfo
import com.drarelin.business.square.bean.SqMessage
import com.drarelin.business.square.view.GiftAdapter
import com.drarelin.business.square.view.GiftDialog
import com.drarelin.business.square.view.MessageAdapter
import com.drarelin.common.view.widget.AppTitleBar
import com.drarelin.nianzhu.R

import unnamed.AnimListener
import unnamed.Analytics
import unnamed.AnimationUtils
import unnamed.BaseActivity
import unnamed.ScreenUtils
import unnamed.SquareViewModel
import unnamed.ThreadUtils
import unnamed.UpdateTypeMapper
import unnamed.UserUtils

/**
 * @description: 广场
 */
class SquareActivity : BaseActivity() {
    private var viewModel: SquareViewModel? = null
    private var messageAdapter: MessageAdapter? = null
    /**
     * Set when the purchase dialog reports a new order; onResume checks it together with
     * pendingOrderId to follow up on that order.
     */
    private var needJump = false
    /**
     * Time the last message was moved into the list; processMessageQueue compares against it to
     * space messages at least 500 ms apart.
     */
    private var lastScrollTime: Long = 0
    /**
     * Recomputed whenever the selected gift or giftCount changes.
     */
    private var canAfford: Boolean = false // 礼物余额是否够用
    private var giftAdapter: GiftAdapter? = null
    private val buyGiftDialog: GiftDialog by lazy { GiftDialog(this) }
    /**
     * Messages waiting to be shown: batches are appended at the end, single live messages are
     * inserted at the front, and processMessageQueue always takes from index 0.
     */
    private var messageQueue: MutableList<SqMessage> = mutableListOf()
    private var pendingOrderId: String = ""
    private var giftCount: Int = 1 // 礼物数量
    private val fire_works_animView by lazy { findViewById<AnimView>(R.id.fire_works_animView) }
    private val gift_nimView by lazy { findViewById<AnimView>(R.id.gift_nimView) }
    private val msg_recyclerview by lazy { findViewById<RecyclerView>(R.id.msg_recyclerview) }
    private val gift_recyclerview by lazy { findViewById<RecyclerView>(R.id.gift_recyclerview) }
    private val txt_canuse_count by lazy { findViewById<TextView>(R.id.txt_canuse_count) }
    private val titlebar by lazy { findViewById<AppTitleBar>(R.id.titlebar) }
    private val fl_gift_count by lazy { findViewById<View>(R.id.fl_gift_count) }
    private val txt_count_1 by lazy { findViewById<TextView>(R.id.txt_count_1) }
    private val txt_count_10 by lazy { findViewById<TextView>(R.id.txt_count_10) }
    private val txt_gift_operate by lazy { findViewById<View>(R.id.txt_gift_operate) }
    private val rl_select_gift_count by lazy { findViewById<View>(R.id.rl_select_gift_count) }
    private val txt_opreate_count by lazy { findViewById<TextView>(R.id.txt_opreate_count) }
    private val fl_gift_container by lazy { findViewById<View>(R.id.fl_gift_container) }

    /**
     * Posted on the main handler to drain the next queued message; onDestroy removes it.
     */
    private val scrollRunnable = Runnable {
        processMessageQueue()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.af)
        initViews()
        initViewModel()
        bindListeners()
        // 进入广场打点
        Analytics.trackEvent("1016004")
    }

    /**
     * 初始化View
     */
    private fun initViews() {
        // 动画高度（宽度固定-屏幕宽度）
        val windowHeight = (ScreenUtils.getScreenWidth(this) * 1.7786666f).toInt()
        // 烟花效果
        val layoutParams1: ViewGroup.LayoutParams = fire_works_animView.layoutParams
        // The height comes from the screen width, e.g. a 1080 px wide screen gives (1080 ×
        // 1.7786666).toInt() = 1920 px; the width stays as laid out.
        layoutParams1.height = windowHeight
        fire_works_animView.layoutParams = layoutParams1
        fire_works_animView.setScaleType(ScaleType.FIT_XY)
        // FIT_XY stretches the animation to the view's bounds, and a loop count of Int.MAX_VALUE
        // keeps the fireworks repeating.
        fire_works_animView.setLoop(Int.MAX_VALUE)
        // 送礼效果
        val layoutParams2 = gift_nimView.layoutParams
        layoutParams2.height = windowHeight
        gift_nimView.layoutParams = layoutParams2
        gift_nimView.setScaleType(ScaleType.FIT_XY)
        // 消息列表
        messageAdapter = MessageAdapter(this)
        msg_recyclerview.adapter = messageAdapter
        // 礼物列表
        giftAdapter = GiftAdapter(this)
        // Shows the gift choices in a three-column grid.
        gift_recyclerview.layoutManager = GridLayoutManager(this, 3)
        gift_recyclerview.adapter = giftAdapter
    }

    /**
     * 初始化ViewModel
     */
    private fun initViewModel() {
        viewModel = SquareViewModel()
        giftAdapter?.setLiveSource(viewModel)
        // Every change of the selected gift refreshes the balance label and re-checks canAfford
        // against the current giftCount, e.g. num 5 with giftCount 10 gives false.
        viewModel?.selectedGift()?.observe(this) { gift: GiftInfo ->
            txt_canuse_count.text = "可用道具：" + gift.num + "个"
            val giftNum = UpdateTypeMapper.toCount(gift.num)
            canAfford = giftNum >= giftCount
        }
        viewModel?.messages()?.observe(this) { messages ->
            messageQueue.addAll(messages)
            processMessageQueue()
        }
        viewModel?.giftList()?.observe(this) {
            giftAdapter?.setGifts(it)
            if (!it.isNullOrEmpty()) {
                // Keeps the user's choice across reloads: the gift with the same prop_type in the
                // new list replaces the old selection so its num is current, and the first gift is
                // chosen only when nothing was selected. A null or empty list leaves the selection
                // as it was.
                var selectedGift = viewModel?.selectedGift()?.value
                if (selectedGift == null) {
                    selectedGift = it[0]
                } else {
                    it.forEach { gift ->
                        if (TextUtils.equals(gift.prop_type, selectedGift?.prop_type)) {
                            selectedGift = gift
                        }
                    }
                }
                // Posting triggers the selectedGift observer above, which updates the label and
                // canAfford.
                viewModel?.selectedGift()?.postValue(selectedGift)
            }
        }
        viewModel?.message()?.observe(this) { message ->
            messageQueue.add(0, message)
            processMessageQueue()
            // 礼物消息，播放动画
            playGiftAnimation(message.type)

        }
        viewModel?.connect()
        viewModel?.loadGifts()
    }

    private fun bindListeners() {
        titlebar.setLeftBtnOnClickListener { closeActivity() }
        // 选择礼物数量
        fl_gift_count.setOnClickListener { toggleGiftCountPanel(it) }
        // Colors are resolved once and shared by both count selectors, which swap the highlight
        // between the two options.
        val darkColor = resources.getColor(R.color.gy)
        val redColor = resources.getColor(R.color.gx)
        val transparent = resources.getColor(com.xyz.sdk.e.core.R.color.transparent)
        txt_count_1.setOnClickListener { selectOneCount(redColor, darkColor, transparent, it) }
        txt_count_10.setOnClickListener { selectTenCount(redColor, darkColor, transparent, it) }
        // 赠送礼物
        txt_gift_operate.setOnClickListener { onSendGiftClicked(it) }

        giftAdapter?.setOnGiftClickListener(object : GiftAdapter.OnGiftClickListener {
            override fun onGiftClick(gift: GiftInfo?) {
                // Only changes the selection; the selectedGift observer does the balance check.
                viewModel?.selectedGift()?.postValue(gift)
            }
        })
    }

    private fun closeActivity() {
        finish()
    }

    // 选择礼物数量
    private fun toggleGiftCountPanel(ll_select_gift_count: View) {
        if (rl_select_gift_count.visibility == View.VISIBLE) {
            rl_select_gift_count.visibility = View.GONE
        } else {
            rl_select_gift_count.visibility = View.VISIBLE
        }
    }

    // 选择一个礼物，更新礼物余额判断标记
    private fun selectOneCount(
        redColor: Int,
        darkColor: Int,
        transparent: Int,
        view: View
    ) {
        txt_opreate_count.text = "1"
        // The count changes while the gift stays the same, so the selectedGift observer does not
        // run and canAfford has to be recomputed here.
        giftCount = 1
        val selectedGift = viewModel?.selectedGift()?.value
        val giftNum = UpdateTypeMapper.toCount(selectedGift?.num)
        canAfford = giftNum >= giftCount
        rl_select_gift_count.visibility = View.GONE
        txt_count_1.setTextColor(redColor)
        txt_count_1.setBackgroundColor(darkColor)
        txt_count_10.setTextColor(darkColor)
        txt_count_10.setBackgroundColor(transparent)
    }

    // 选择10个礼物，更新礼物余额判断标记
    private fun selectTenCount(
        redColor: Int,
        darkColor: Int,
        transparent: Int,
        view: View
    ) {
        txt_opreate_count.text = "10"
        // Same recomputation as selectOneCount, e.g. a balance of 5 now gives canAfford false.
        giftCount = 10
        val selectedGift = viewModel?.selectedGift()?.value
        val giftNum = UpdateTypeMapper.toCount(selectedGift?.num)
        canAfford = giftNum >= giftCount
        rl_select_gift_count.visibility = View.GONE
        txt_count_10.setTextColor(redColor)
        txt_count_10.setBackgroundColor(darkColor)
        txt_count_1.setTextColor(darkColor)
        txt_count_1.setBackgroundColor(transparent)
    }

    /**
     * 赠送礼物
     */
    private fun onSendGiftClicked(txt_gift_operate: View) {
        // Nothing happens when the user is not logged in.
        if (UserUtils.isLoggedIn()) {
            if (canAfford) {
                // 有礼物，直接发送
                // 赠送礼物打点
                Analytics.trackClickEvent("1016005")
                val giftInfo = viewModel?.selectedGift()?.value
                viewModel?.sendGift(giftInfo, giftCount)
            } else {
                // 没有礼物，去购买
                val gift = viewModel?.selectedGift()?.value
                buyGiftDialog.bindGift(gift, true)
                // The listener is replaced on each opening; creating an order only records it, and
                // onResume does the follow-up.
                buyGiftDialog.setOrderListener(object : GiftDialog.OrderListener {
                    override fun onOrderCreated(orderId: String) {
                        pendingOrderId = orderId
                        needJump = true
                    }
                })
                buyGiftDialog.show()
            }
        }
    }

    fun processMessageQueue() {
        if (messageQueue.isNotEmpty()) {
            val currentTime = System.currentTimeMillis()
            // Shows the head of the queue only if 500 ms have passed since the last shown message;
            // otherwise it stays queued for the delayed retry.
            if (currentTime - lastScrollTime >= 500) { // Ensure at least a 500ms interval
                val msg = messageQueue[0]
                messageAdapter?.addMessage(msg)
                lastScrollTime = System.currentTimeMillis()
                val messages = messageAdapter!!.getMessages()!!
                val itemCount = messages.size
                // Scrolls to the newest row just added.
                msg_recyclerview.scrollToPosition(itemCount - 1)
                messageQueue.removeAt(0)
            }
            if (messageQueue.isNotEmpty()) {
                // Removing before posting keeps at most one retry pending. With no other arrivals,
                // three messages queued at once appear now, about 1 s later and about 2 s later,
                // and posting stops once the queue is empty.
                ThreadUtils.getMainHandler().removeCallbacks(scrollRunnable)
                ThreadUtils.getMainHandler().postDelayed(scrollRunnable, 1000)
            }
        }
    }

    /**
     * 播放礼物动画
     */
    fun playGiftAnimation(mGiftType: Int) {
        // A new listener is set on each call, so it drives the latest play. Each callback changes
        // the container through runOnMainThread: it fades in over 1 s on start, fades out over 1 s
        // on completion and is hidden at once on error.
        gift_nimView.setAnimListener(object : AnimListener {
            override fun onVideoStart() {
                ThreadUtils.runOnMainThread {
                    AnimationUtils.animateAlpha(fl_gift_container, 1000, 0.0f, 1.0f)
                }
            }

            override fun onFrameRender(frameIndex: Int, config: AnimConfig) {
                // no-op
            }

            override fun onError(errorType: Int, errorMsg: String) {
                ThreadUtils.runOnMainThread {
                    fl_gift_container.alpha = 0f
                }
            }

            override fun onVideoComplete() {
                ThreadUtils.runOnMainThread {
                    AnimationUtils.animateAlpha(fl_gift_container, 1000, 1.0f, 0.0f)
                }
            }

            override fun onVideoDestroy() {
                // no-op
            }
        })
        gift_nimView.startPlay(mContext.assets, "")
    }

    override fun onResume() {
        super.onResume()
        // needJump is set only when the dialog creates an order; both the flag and the id are
        // cleared so a later resume does not query the same order again.
        if (needJump) {
            if (pendingOrderId.isNotEmpty()) {
                needJump = false
                // Once the order query calls back, the gifts are reloaded and the dialog is
                // reopened.
                BushiApi.queryOrder(pendingOrderId) { reloadBuyGiftDialog() }
                pendingOrderId = ""
            }
        }
    }

    private fun reloadBuyGiftDialog() {
        // 更新礼物余额
        viewModel?.loadGifts()
        val gift = viewModel?.selectedGift()?.value
        // Rebinds with false as the second argument, unlike the true used when the dialog first
        // opens for a purchase.
        buyGiftDialog.bindGift(gift, false)
        buyGiftDialog.show()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Drops a pending drain so it does not run against a destroyed activity.
        ThreadUtils.getMainHandler().removeCallbacks(scrollRunnable)
        super.onDestroy()
    }
}
