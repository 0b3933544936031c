/*
 * Full-screen dialog with two modes chosen by bindGift. Buy mode shows name, price and a choice of
 * 1 or 10 and pays through WeChat, while result mode shows the gift with the chosen quantity and
 * only closes. The layout is set in init before any findViewById, and window sizing runs after it.
 * bindGift must run before pay, since pay reads the order id from the bound gift, and count
 * persists across rebinds, so result mode reuses the quantity last picked in buy mode. When the
 * WeChat payment launches, the returned orderId goes to the OrderListener.
 */
package com.drarelin.business.square.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.drarelin.business.pay.WxPayLauncher
import com.drarelin.business.setting.bushi.BushiApi
import com.drarelin.business.square.bean.GiftInfo
import com.drarelin.lib.common.image.ImageLoader
import com.drarelin.nianzhu.R
import org.json.JSONObject
import unnamed.Analytics
import unnamed.BaseDialog
import unnamed.ClipboardUtils
import unnamed.NetworkUtils
import unnamed.NumberUtils
import unnamed.ToastUtils

/**
 * 礼物弹窗
 */
class GiftDialog(context: Context) : BaseDialog(context, com.xyz.sdk.e.core.R.style.CommonDialog) {

    private var giftInfo: GiftInfo? = null
    /**
     * Quantity sent to payOrder and used in the shown prices; the selectors only ever set it to 1
     * or 10.
     */
    private var count: Int = 1

    /**
     * true 选择状态
     * false 支付后的状态
     */
    private var isBuyMode: Boolean = true

    /**
     * 订单创建成功监听
     */
    private var orderListener: OrderListener? = null

    init {
        initView(this.context)
        setupWindow()
    }

    private fun initView(context: Context) {
        val mother = LayoutInflater.from(context).inflate(R.layout.bm, null, false)
        setContentView(mother)

        bindClicks()
    }

    private fun bindClicks() {
        findViewById<TextView>(R.id.txt_count1).setOnClickListener { selectOneCount(it) }
        findViewById<TextView>(R.id.txt_count10).setOnClickListener { selectTenCount(it) }
        findViewById<TextView>(R.id.txt_bottom_btn).setOnClickListener { onBottomButtonClick(it) }
        findViewById<ImageView>(R.id.img_close).setOnClickListener { onCloseClick(it) }
    }

    private fun selectOneCount(v: View) {
        count = 1
        // The price is the gift's converted price times count; e.g. if the price converts to 6.0,
        // choosing 10 shows 价格：￥60.0. Each selector restyles both buttons so only the chosen one
        // looks active.
        findViewById<TextView>(R.id.txt_gift_price).text = "价格：￥${NumberUtils.toDouble(giftInfo?.price) * count}"
        findViewById<TextView>(R.id.txt_count1).setBackgroundResource(R.drawable.c3)
        findViewById<TextView>(R.id.txt_count1).setTextColor(context.resources.getColor(R.color.gw))
        findViewById<TextView>(R.id.txt_count10).setBackgroundResource(R.drawable.c2)
        findViewById<TextView>(R.id.txt_count10).setTextColor(context.resources.getColor(R.color.gx))
    }

    private fun selectTenCount(v: View) {
        count = 10
        findViewById<TextView>(R.id.txt_gift_price).text = "价格：￥${NumberUtils.toDouble(giftInfo?.price) * count}"
        findViewById<TextView>(R.id.txt_count10).setBackgroundResource(R.drawable.c3)
        findViewById<TextView>(R.id.txt_count10).setTextColor(context.resources.getColor(R.color.gw))
        findViewById<TextView>(R.id.txt_count1).setBackgroundResource(R.drawable.c2)
        findViewById<TextView>(R.id.txt_count1).setTextColor(context.resources.getColor(R.color.gx))
    }

    /**
     * In buy mode the click is tracked and payment starts; in result mode the click just closes
     * the dialog.
     */
    private fun onBottomButtonClick(v: View) {
        // buy gift
        if (isBuyMode) {
            Analytics.trackClick("1016006")
            pay()
        } else {
            // to light
            dismiss()
        }
    }

    private fun onCloseClick(it: View) {
        dismiss()
    }

    fun bindGift(info: GiftInfo?, isBuyMode: Boolean) {
        this.giftInfo = info

        this.isBuyMode = isBuyMode

        if (isBuyMode) {
            findViewById<LinearLayout>(R.id.ll_buy).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_buy_result).visibility = View.GONE
            findViewById<TextView>(R.id.txt_gift_name).text = "名称：${info?.name}"
            findViewById<TextView>(R.id.txt_gift_price).text = "价格：￥${NumberUtils.toDouble(giftInfo?.price) * count}"
            findViewById<TextView>(R.id.txt_bottom_btn).text = "立即购买"
        } else {
            findViewById<LinearLayout>(R.id.ll_buy_result).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
            // Uses the current count, e.g. a gift named 灯 bought at quantity 10 shows 灯x10.
            findViewById<TextView>(R.id.txt_gift).text = "${info?.name}x$count"
            findViewById<TextView>(R.id.txt_bottom_btn).text = "去点亮"
        }


        ImageLoader.load(context, findViewById<ImageView>(R.id.img_gift), info?.icon)
        findViewById<TextView>(R.id.txt_gift_desc).text = "使用1个可点亮家乡${info?.light_num}次"
    }

    fun pay() {
        // The checks run in order and each one stops with a toast: network first, then whether the
        // WeChat package is installed.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show("网络异常")
            return
        }

        if (!ClipboardUtils.isAppInstalled(context, "com.tencent.mm")) {
            ToastUtils.show("请安装微信")
            return
        }

        // 支付码
        val payCode = "10004"
        // A null giftInfo passes a null order id through. The callback notifies the listener only
        // when startWxPay returns true, and any exception from reading the response or launching
        // payment is caught and printed.
        BushiApi.payOrder(
            giftInfo?.order_id,
            payCode,
            count /* 支付商品数量 */,
            "WXPAY"
        ) { jsonObject: JSONObject ->
            try {
                if (WxPayLauncher.startWxPay(jsonObject)) {
                    orderListener?.onOrderCreated(jsonObject.optString("orderId"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setupWindow() {
        // The !! fails fast if the dialog has no window.
        val dialogWindow = window!!
        dialogWindow.setWindowAnimations(R.style.h)
        val lp: WindowManager.LayoutParams = dialogWindow.getAttributes()
        lp.width = WindowManager.LayoutParams.MATCH_PARENT   //宽度占满屏幕
        lp.height = WindowManager.LayoutParams.MATCH_PARENT  //高度占满屏幕
        dialogWindow.setAttributes(lp)
    }

    interface OrderListener {
        fun onOrderCreated(orderId: String)
    }

    override fun show() {
        super.show()
        // The show event is tracked only in buy mode, so bindGift should come before show for the
        // mode to be right.
        if (isBuyMode) Analytics.trackShow("1016006")
    }

    fun setOrderListener(orderListener: OrderListener) {
        this.orderListener = orderListener
    }
}
