/*
 * Hosts a two-page music picker. A default list page and a record page sit inside a ViewPager2
 * that cannot be swiped, and two tabs switch between them. Construction inflates the layout, then
 * either shows a loading error when there is no network or builds the pages once; the error view's
 * retry path builds them later if the network is back. Selecting a page pauses the previous page
 * and resumes the new one, so only the visible page is active. Both pages report picks through
 * onMediaSelected, which either edits the manager's media list (when fromMenu) or plays the item
 * at once.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.drarelin.business.music.bean.MusicMedia
import com.drarelin.business.music.manager.MusicManager
import com.drarelin.business.music.view.DefaultMusicListView
import com.drarelin.business.music.view.MusicListView
import com.drarelin.business.music.view.MusicPlayMenu
import com.drarelin.business.music.view.MusicRecordPage
import com.drarelin.business.nativeh5.view.widget.CommonLoadingView
import com.drarelin.nianzhu.R

class MusicPlayPagerView(private val activity: Activity, val fromMenu: Boolean, tag: String?) :
    BaseCardView(activity, tag), MusicSelectListener, View.OnClickListener {
    private lateinit var menuContainer: LinearLayout
    private lateinit var pagerAdapter: MusicPagerAdapter
    private lateinit var viewPager: ViewPager2
    private val pages: ArrayList<MusicListView> = ArrayList()
    private var currentItem: MusicListView? = null
    private lateinit var tabLeft: TextView
    private lateinit var tabRight: TextView
    private lateinit var loadingView: CommonLoadingView
    private var selectedColor = 0
    private var unselectedColor = 0
    /**
     * Guards loadPages so the pages, adapter and page-change callback are built only once, even if
     * retry is tapped again after a successful load.
     */
    private var loaded = false

    /**
     * Order matters: views must be found before setupLoading touches loadingView and viewPager,
     * and loadPages may already run inside setupLoading before the tab listeners are bound.
     */
    init {
        inflateViews()
        setupLoading()
        bindClicks()
    }

    private fun inflateViews() {
        inflate(activity, R.layout.av, this)
        menuContainer = findViewById(R.id.jf)
        viewPager = findViewById(R.id.v6)
        tabLeft = findViewById(R.id.tt)
        tabRight = findViewById(R.id.u4)
        loadingView = findViewById(com.xyz.sdk.e.core.R.id.loading_view)
        // The music_menu view is hidden here when fromMenu; loadPages still looks it up and
        // disables its clicks.
        if (fromMenu) {
            findViewById<MusicPlayMenu>(R.id.music_menu).visibility = View.GONE
        }
    }

    private fun setupLoading() {
        loadingView.showLoading()
        unselectedColor = ContextCompat.getColor(activity, R.color.af)
        selectedColor = ContextCompat.getColor(activity, com.bykv.vk.openvk.R.color.black)

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            loadingView.showError()
        } else {
            loadPages()
        }
    }

    private fun loadPages() {
        if (loaded) return
        // Set before any page is built, so a second call returns at once instead of adding
        // duplicate pages or a second page-change callback.
        loaded = true
        pages.clear()

        val defaultView = DefaultMusicListView(activity, fromMenu)
        defaultView.setCallback(this)
        pages.add(defaultView)

        val recordPage = MusicRecordPage(activity, fromMenu)
        recordPage.setCallback(this)
        pages.add(recordPage)

        pagerAdapter = MusicPagerAdapter(activity, pages)
        // With swiping off, only selectTab (from a tab click or updateMenuVisibility) changes the
        // page.
        viewPager.isUserInputEnabled = false
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = pagerAdapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // On the first selection currentItem is still null, so only the new page is
                // resumed.
                currentItem?.onPause(true)
                currentItem = pages[position]
                currentItem?.onResume(true)
            }
        })

        // Starts on page 0, but updateMenuVisibility may move straight to page 1 when scripture is
        // off.
        selectTab(0)
        updateMenuVisibility()
        loadingView.hideLoading()
        findViewById<MusicPlayMenu>(R.id.music_menu).setClickEnabled(false)
    }

    private fun bindClicks() {
        tabLeft.setOnClickListener(this)
        tabRight.setOnClickListener(this)
        loadingView.setOnErrorClickListener { retryLoad() }
    }

    private fun retryLoad() {
        // Without network nothing happens and the error view stays, so the user can tap again.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            loadPages()
        }
    }

    private fun selectTab(pos: Int) {
        // A position other than 0 or 1 leaves the tab styling untouched but is still passed to
        // setCurrentItem.
        when (pos) {
            0 -> {
                tabLeft.setTextColor(selectedColor)
                tabLeft.setBackgroundResource(R.drawable.bu)
                tabRight.setTextColor(unselectedColor)
                tabRight.setBackgroundResource(0)
                Analytics.logClick("1014001", "1")
            }

            1 -> {
                tabLeft.setTextColor(unselectedColor)
                tabLeft.setBackgroundResource(0)
                tabRight.setTextColor(selectedColor)
                tabRight.setBackgroundResource(R.drawable.bu)
                Analytics.logClick("1014001", "2")
            }
        }
        // Jumps without a scroll animation, which fires onPageSelected and so the pause/resume
        // swap.
        viewPager.setCurrentItem(pos, false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tt -> selectTab(0)
            R.id.u4 -> selectTab(1)
        }
    }

    /**
     * When scripture is off, the tab bar is hidden and the view is pinned to the record
     * page.
     */
    private fun updateMenuVisibility() {
        if (MusicManager.getInstance().isScriptureEnabled()) {
            menuContainer.visibility = View.VISIBLE
        } else {
            menuContainer.visibility = View.GONE
            selectTab(1)
        }
    }

    override fun onMediaSelected(media: MusicMedia?) {
        // A null pick is ignored.
        if (media == null) return
        // From the menu, the item's selected flag decides whether it is added to or removed from
        // the manager; otherwise playback is stopped, then the item is set and played.
        if (fromMenu) {
            if (media.isSelected()) {
                MusicManager.getInstance().addMedia(media)
            } else {
                MusicManager.getInstance().removeMedia(media)
            }
        } else {
            Analytics.logEvent(if (media.getType() == 1) "1014002" else "1014003", media.getName())
            MusicManager.getInstance().stop()
            MusicManager.getInstance().playMedia(media)
            MusicManager.getInstance().playCurrent()
        }
    }

    override fun onNotifyMessage(notifyMsgEntity: NotifyMessage) {
        // Only notifications of type 7 recheck whether the tab bar is shown.
        if (notifyMsgEntity.getType() == 7) {
            updateMenuVisibility()
        }
    }
}
