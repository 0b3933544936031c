/*
 * Binds a nullable list of GiftInfo to item views, showing each gift's icon and text and passing
 * item taps to an optional OnGiftClickListener. Selection highlighting comes from outside: each
 * bound holder observes the liveSource's liveData, and the item whose prop_type matches the
 * emitted value is enlarged and given a background. setGifts refreshes the whole list, while
 * setLiveSource and setOnGiftClickListener only reach holders bound afterwards, so they should be
 * set before setGifts.
 */
package com.drarelin.business.square.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarelin.business.square.SquareActivity
import com.drarelin.business.square.bean.GiftInfo
import com.drarelin.lib.common.image.ImageLoader
import com.drarelin.nianzhu.R
import unnamed.GiftLiveSource

/**
 * 礼物列表适配器
 */
class GiftAdapter(private val context: Context?) : RecyclerView.Adapter<GiftAdapter.GiftViewHolder>() {

    /**
     * Null until setGifts runs; getItemCount then reports 0, so no holder is bound.
     */
    private var gifts: List<GiftInfo>? = null

    /**
     * 当前选中礼物的数据源
     */
    private var liveSource: GiftLiveSource? = null
    private var clickListener: OnGiftClickListener? = null

    fun setOnGiftClickListener(clickListener: OnGiftClickListener?) {
        this.clickListener = clickListener
    }

    fun setLiveSource(liveSource: GiftLiveSource?) {
        this.liveSource = liveSource
    }

    fun setGifts(gifts: List<GiftInfo>) {
        this.gifts = gifts
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cq, parent, false)
        return GiftViewHolder(view)
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        holder.bind(context, gifts?.get(position), liveSource, clickListener)
    }

    override fun getItemCount(): Int {
        return gifts?.size ?: 0
    }


    class GiftViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {

        private val contentLayout: RelativeLayout
        private val countText: TextView
        private val giftImage: ImageView

        init {
            contentLayout = convertView.findViewById(R.id.mm)
            countText = convertView.findViewById(R.id.tr)
            giftImage = convertView.findViewById(R.id.gl)
        }

        fun bind(
            context: Context?,
            giftInfo: GiftInfo?,
            liveSource: GiftLiveSource?,
            clickListener: OnGiftClickListener?
        ) {
            // 默认状态
            contentLayout.scaleX = 1F
            // The reset comes first because holders are recycled, so a view that showed a selected
            // gift must not carry the enlarged, highlighted state to another position.
            contentLayout.scaleY = 1f
            contentLayout.setBackgroundResource(0)

            // 当有礼物被选择时尝试改变状态
            val activity = if (context is SquareActivity) context else null
            // Observation only happens when the context is a SquareActivity, which acts as the
            // lifecycle owner; with any other context the item keeps the unselected look.
            // TextUtils.equals treats two null prop_type values as equal.
            if (activity != null) liveSource?.liveData()?.observe(activity, {
                val selected = TextUtils.equals(it.prop_type, giftInfo?.prop_type)
                // 被选中了
                if (selected) {
                    contentLayout.scaleX = 1.1f
                    contentLayout.scaleY = 1.1f
                    contentLayout.setBackgroundResource(R.drawable.e2)
                } else {
                    contentLayout.scaleX = 1f
                    contentLayout.scaleY = 1f
                    contentLayout.setBackgroundResource(0)
                }
            })

            ImageLoader.load(context, giftImage, giftInfo?.icon)
            countText.text = giftInfo?.txt
            // The listener is captured when the holder is bound, so a listener set later reaches
            // this holder only after it is bound again.
            itemView.setOnClickListener {
                clickListener?.onGiftClick(giftInfo)
            }
        }

    }

    interface OnGiftClickListener {
        fun onGiftClick(giftInfo: GiftInfo?)
    }
}
