/*
 * Activity that inflates its layout, adds a MusicPlayPagerView to the page container and wires the
 * title bar's left button to finish the activity. launch opens MusicList through ActivityNavigator
 * with key_list_type set to 1, and setupViews turns that extra into the pager's boolean flag.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.drarelin.common.view.widget.AppTitleBar
import com.drarelin.nianzhu.R
import com.drarelin.shell.MusicList

open class MusicListActivity : BaseActivity() {
    private var musicListView: MusicPlayPagerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a3)
        setupViews()
    }

    private fun setupViews() {
        val intent = intent
        // extras.get returns a boxed value, so the flag is true only when the extra is the Int 1;
        // a missing extra or a null intent gives false.
        val musicListView = MusicPlayPagerView(
                this,
                intent?.extras?.get("key_list_type") == 1,
                ""
        )
        this.musicListView = musicListView
        findViewById<FrameLayout>(R.id.fl_page_container).addView(musicListView)
        findViewById<AppTitleBar>(R.id.titlebar).setLeftBtnOnClickListener(AppTitleBar.OnLeftBtnClickListener {
            closeActivity(this@MusicListActivity)
        })
    }

    companion object {
        private fun closeActivity(activity: MusicListActivity) {
            activity.finish()
        }

        fun launch(context: Context?) {
            val bundle = Bundle().apply {
                putInt("key_list_type", 1)
            }
            ActivityNavigator.startActivity(context, MusicList::class.java, bundle)
        }
    }
}
