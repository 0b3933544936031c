/*
 * Shows a selectable list of provinces, with the chosen province in a header above it. onCreate
 * inflates the layout and then initData connects the pieces. initData may restyle views, fills the
 * header from LocationManager, and gives one mutable list to ProvinceAdapter, which a coroutine
 * later fills from a bundled asset. A tap flows back through the adapter's listener, which stores
 * the province in LocationManager and rebinds the rows so their check marks follow. The title
 * bar's left button finishes the activity.
 */
package com.drarelin.business.ranklist

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarelin.business.ranklist.bean.ProvinceBean
import com.drarelin.business.ranklist.view.ProvinceAdapter
import com.drarelin.common.view.widget.AppTitleBar
import com.drarelin.nianzhu.R
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.JsonParser
import unnamed.AppInfo
import unnamed.LocationManager
import unnamed.VerifyCodeSwitch

open class LocationListActivity : BaseActivity() {
    private var currentLocation: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a9)
        initData()
        setupTitleBar()
    }

    private fun initData() {
        // When the switch is on, the root gets an alternate background and the title bar and list
        // turn transparent so it shows through; otherwise the layout's own styling stays.
        if (VerifyCodeSwitch.isEnabled()) {
            findViewById<LinearLayout>(R.id.root_view).setBackgroundResource(R.drawable.k9)
            findViewById<AppTitleBar>(R.id.titlebar_setting).setCustomStatusBarColor(
                resources.getColor(
                    com.xyz.sdk.e.core.R.color.transparent
                )
            )
            findViewById<AppTitleBar>(R.id.titlebar_setting).setBackgroundColor(
                resources.getColor(
                    com.xyz.sdk.e.core.R.color.transparent
                )
            )
            findViewById<TextView>(R.id.txt_current_location).setBackgroundResource(R.drawable.cj)
            findViewById<RecyclerView>(R.id.recyclerview).setBackgroundColor(
                resources.getColor(
                    com.xyz.sdk.e.core.R.color.transparent
                )
            )
        }
        currentLocation = AppInfo.getCity()
        showCurrentLocation(LocationManager.getCurrentProvince().getName())
        // The adapter keeps this same list object, so adding to it and then calling
        // notifyDataSetChanged is how rows appear; until the asset is parsed the list is empty and
        // no rows show.
        val beanList: MutableList<ProvinceBean> = ArrayList()
        val adapter = ProvinceAdapter(this, beanList)
        // Fill the list from the bundled province data file
        lifecycleScope.launch {
            val data = LocationManager.readAsset(this@LocationListActivity, "location.txt")
            beanList.addAll(JsonParser.jsonToList(data, ProvinceBean::class.java))
            adapter.notifyDataSetChanged()
        }
        // The stored province is updated before the refresh because each row's bind reads
        // LocationManager to decide its check mark; a null bean hides the header.
        adapter.setOnProvinceClickListener(object : ProvinceAdapter.OnProvinceClickListener {
            override fun onProvinceSelected(bean: ProvinceBean?) {
                showCurrentLocation(bean?.getName())
                LocationManager.setCurrentProvince(bean)
                adapter.notifyDataSetChanged()
            }
        })
        findViewById<RecyclerView>(R.id.recyclerview).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.recyclerview).setAdapter(adapter)
    }

    private fun closeActivity(activity: LocationListActivity) {
        activity.finish()
    }

    private fun setupTitleBar() {
        findViewById<AppTitleBar>(R.id.titlebar_setting).setLeftBtnOnClickListener {
            closeActivity(
                this@LocationListActivity
            )
        }
    }

    fun showCurrentLocation(location: String?) {
        // A null or empty name hides the whole header row rather than showing a blank label.
        if (TextUtils.isEmpty(location)) {
            findViewById<LinearLayout>(R.id.ll_current_location).setVisibility(View.GONE)
        } else {
            findViewById<LinearLayout>(R.id.ll_current_location).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.txt_current_location).text = location
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
