/*
 * Binds a list of provinces to RecyclerView rows and reports taps through a listener. The list
 * reference is held as given, so the owner can fill it later and then notify the adapter; a null
 * list counts as zero rows. Each bind reads the current province from LocationManager to mark the
 * matching row, so a new selection shows only after the rows are rebound.
 */
package com.drarelin.business.ranklist.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarelin.business.ranklist.bean.ProvinceBean
import com.drarelin.nianzhu.R
import unnamed.LocationManager
import unnamed.VerifyCodeSwitch

class ProvinceAdapter(private val mContext: Context, private val provinces: List<ProvinceBean?>?) :
    RecyclerView.Adapter<ProvinceAdapter.ProvinceViewHolder>() {
    private var clickListener: OnProvinceClickListener? = null
    fun setOnProvinceClickListener(listener: OnProvinceClickListener?) {
        clickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProvinceViewHolder {
        return ProvinceViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.ck, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ProvinceViewHolder, position: Int) {
        holder.bind(provinces?.get(position), clickListener)
    }

    override fun getItemCount(): Int {
        return provinces?.size ?: 0
    }

    class ProvinceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val txtName: TextView
        private val iconCheck: ImageView
        private val viewLine: View

        init {
            txtName = itemView.findViewById<TextView>(R.id.u3)
            iconCheck = itemView.findViewById<ImageView>(R.id.gw)
            viewLine = itemView.findViewById<View>(com.bykv.vk.openvk.R.id.line)
        }

        /**
         * A null bean gives a row with no name and no check mark.
         */
        fun bind(bean: ProvinceBean?, listener: OnProvinceClickListener?) {
            val name = bean?.getName()
            txtName.text = name
            val currentProvince =
                LocationManager.getCurrentProvince().getName()
            // Matching is by substring: a stored name "Hebei" marks a row named "Hebei Province",
            // and also any other row whose name contains it; an empty stored name marks nothing.
            if (!TextUtils.isEmpty(currentProvince) && name != null && name.contains(currentProvince)) iconCheck.visibility =
                View.VISIBLE
            else iconCheck.visibility = View.GONE

            if (VerifyCodeSwitch.isEnabled()) {
                viewLine.setBackgroundColor(Color.parseColor("#7F2E2C"))
            }

            // The handler is replaced on every bind, so a recycled view reports the bean it now
            // shows, with the listener current at bind time.
            itemView.setOnClickListener { v -> onItemClick(listener, bean, v) }
        }

        private fun onItemClick(
            listener: OnProvinceClickListener?,
            bean: ProvinceBean?,
            v: View?
        ) {
            // With no listener registered, taps are ignored.
            if (listener != null) {
                listener.onProvinceSelected(bean)
            }
        }
    }

    interface OnProvinceClickListener {
        fun onProvinceSelected(bean: ProvinceBean?)
    }
}
