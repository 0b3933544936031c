/*
 * Builds the side menu view. It inflates a layout, shows the current province and the formatted
 * total and today counts, and keeps them current by observing LiveData from RankListRepository,
 * LocationManager and MuyuDataManager under the hosting activity's lifecycle. Each menu row
 * reports an analytics click, opens its screen through ActivityNavigator and then, 200 ms later,
 * calls the single registered MenuListener. The public methods resetStats, updateLoginState and
 * updateBushiVisibility report exposure analytics, redraw the account header and show or hide the
 * Bushi row.
 */
package com.drarelin.business.main.view.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ComponentActivity

import com.drarelin.business.common.view.widget.CircularImage
import com.drarelin.business.main.bean.MuyuCountData
import com.drarelin.business.main.manager.MuyuDataManager
import com.drarelin.business.ranklist.bean.ProvinceBean
import com.drarelin.lib.common.image.ImageLoader
import com.drarelin.nianzhu.R
import com.drarelin.shell.About
import com.drarelin.shell.BindThird
import com.drarelin.shell.Bushi
import com.drarelin.shell.IndividualitySetting
import com.drarelin.shell.MusicList
import com.drarelin.shell.RankList

import unnamed.ActivityNavigator
import unnamed.AccountSession
import unnamed.AppInfo
import unnamed.Analytics
import unnamed.LocationManager
import unnamed.RankListRepository
import unnamed.VerifyCodeSwitch

class MainMenuLayout : LinearLayout {
    /**
     * Holds at most one listener. setOnMenuListener replaces it, and notifyMenuListener does
     * nothing while it is null.
     */
    private var menuListener: MenuListener? = null

    private val pendingItems = mutableListOf<String>()
    private var clearOnReset = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initViews()
        bindListeners()
    }

    fun initViews() {
        inflate(context, R.layout.c8, this)

        val txtCity = findViewById<TextView>(R.id.txt_city)
        val txtAllCount = findViewById<TextView>(R.id.txt_all_count)
        val txtTodayCount = findViewById<TextView>(R.id.txt_today_count)

        txtCity.text = LocationManager.getCurrentProvince().name

        // Reads the LiveData value directly so the counts appear at once. The countData observer
        // in bindListeners overwrites them on each later emission.
        val countDataBean = MuyuDataManager.instance.countData.value
        txtAllCount.text = LocationManager.formatCount(countDataBean?.sumCount.toString())
        txtTodayCount.text = LocationManager.formatCount(countDataBean?.sumTodayCount.toString())
    }

    fun bindListeners() {
        // The view must be created with a ComponentActivity context, or this cast throws
        // ClassCastException. The activity is the LifecycleOwner, so the observers below are
        // removed when it is destroyed.
        val activity = context as ComponentActivity

        // city rank observation
        RankListRepository.cityRankData.observe(activity, androidx.lifecycle.Observer { s: String ->
            findViewById<TextView>(R.id.txt_city_rank).text = s
        })

        // LocationManager observation
        LocationManager.provinceData.observe(activity, androidx.lifecycle.Observer { provinceBean: ProvinceBean ->
            findViewById<TextView>(R.id.txt_city).text = provinceBean.name
        })

        // MuyuDataManager observation
        MuyuDataManager.instance.countData.observe(activity, androidx.lifecycle.Observer { countData: MuyuCountData ->
            findViewById<TextView>(R.id.txt_all_count).text = LocationManager.formatCount(countData.sumCount.toString())
            findViewById<TextView>(R.id.txt_today_count).text = LocationManager.formatCount(countData.sumTodayCount.toString())
        })

        // Login type "1" is reported as value "1", and any other login type as "2".
        findViewById<LinearLayout>(R.id.ll_portrait).setOnClickListener { view ->
            val value = if (AppInfo.getLoginType() != "1") "2" else "1"
            Analytics.reportClickWithValue("1017002", value)
            ActivityNavigator.open(context, BindThird::class.java)
            notifyMenuDelayed()
        }

        findViewById<HomeMenuItem>(R.id.item_muyu_music).setOnClickListener { view ->
            Analytics.reportClick("1017007")
            ActivityNavigator.open(context, MusicList::class.java)
            notifyMenuDelayed()
        }

        findViewById<HomeMenuItem>(R.id.item_muyu_rank).setOnClickListener { view ->
            Analytics.reportClick("1017008")
            ActivityNavigator.open(context, RankList::class.java)
            notifyMenuDelayed()
        }

        findViewById<HomeMenuItem>(R.id.item_bushi).setOnClickListener { view ->
            Analytics.reportClick("1017011")
            ActivityNavigator.open(getContext(), Bushi::class.java)
            notifyMenuDelayed()
        }

        findViewById<HomeMenuItem>(R.id.item_muyu_individuality).setOnClickListener { view ->
            Analytics.reportClick("1017015")
            ActivityNavigator.open(getContext(), IndividualitySetting::class.java)
            notifyMenuDelayed()
        }

        findViewById<HomeMenuItem>(R.id.item_about).setOnClickListener { view ->
            Analytics.reportClick("1017013")
            ActivityNavigator.open(context, About::class.java)
            notifyMenuDelayed()
        }
    }

    private fun notifyMenuListener() {
        if (menuListener != null) {
            menuListener!!.onMenuAction()
        }
    }

    fun notifyMenuDelayed() {
        // Runs notifyMenuListener on the view's UI thread 200 ms after the click. By then
        // ActivityNavigator.open has already been called, so the listener acts after navigation
        // has started.
        postDelayed({ notifyMenuListener() }, 200)
    }

    fun resetStats() {
        // Reports the page show and one exposure for each menu entry ID. The portrait entry
        // carries the same login-type value that its click handler uses.
        Analytics.reportPageShow("1017001")
        val value = if (AppInfo.getLoginType() != "1") "2" else "1"
        Analytics.reportShowWithValue("1017002", value)
        Analytics.reportShow("1017003")
        Analytics.reportShow("1017007")
        Analytics.reportShow("1017008")
        Analytics.reportShow("1017009")
        Analytics.reportShow("1017010")
        Analytics.reportShow("1017011")
        Analytics.reportShow("1017012")
        Analytics.reportShow("1017013")
        if (clearOnReset) {
            pendingItems.clear()
        }
    }

    fun refreshPending() {
        if (clearOnReset) {
        }
    }

    fun updateBushiVisibility() {
        // When VerifyCodeSwitch is on, the Bushi row is GONE and gives up its space in the layout.
        // Otherwise it is made VISIBLE again.
        if (VerifyCodeSwitch.isOn()) {
            findViewById<HomeMenuItem>(R.id.item_bushi).setVisibility(View.GONE)
        } else {
            findViewById<HomeMenuItem>(R.id.item_bushi).setVisibility(View.VISIBLE)
        }
    }

    fun updateLoginState() {
        // Requests a city rank refresh with a null argument before the account header is redrawn.
        RankListRepository.refreshCityRank(null)
        val session = AccountSession.getInstance(context)
        // A guest session and a logged-out app are treated alike: both get the login tip, the
        // default portrait and the generic greeting.
        if (session.isGuest() || (!AppInfo.isLoggedIn())) {
            findViewById<TextView>(R.id.tv_login_tips).setVisibility(View.VISIBLE)
            findViewById<CircularImage>(R.id.iv_portrait).setImageResource(R.drawable.jm)
            findViewById<TextView>(R.id.tv_nickname).text = "您好，施主"
        } else {
            findViewById<TextView>(R.id.tv_login_tips).setVisibility(View.GONE)
            val str = session.getAvatarUrl()
            val loginInfo = session.getNickname()

            // An empty avatar URL or nickname leaves the portrait or name that is already shown.
            // For example, a logged-in user with no nickname keeps the previous text.
            if (!TextUtils.isEmpty(str)) {
                ImageLoader.load(
                    context,
                    findViewById<CircularImage>(R.id.iv_portrait),
                    str
                )
            }

            if (!TextUtils.isEmpty(loginInfo)) {
                findViewById<TextView>(R.id.tv_nickname).text = loginInfo
            }
        }
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnMenuListener(listener: MenuListener) {
        this.menuListener = listener
    }

    fun onRecycle() {}

    /**
     * notifyMenuListener calls this after each menu click, once the 200 ms delay has passed.
     */
    interface MenuListener {
        fun onMenuAction()
    }
}
