/*
 * Settings panel that inflates its layout, fills its controls from FoZhuManager.canRecord() and
 * PreferenceStore, and writes user changes back. init runs bindViews, refreshSettings and
 * bindListeners in that order, because the later steps use the lateinit views and the listeners
 * must not fire while refreshSettings sets initial values. The controls are a float-text editor, a
 * manual/auto mode toggle, an interval seek bar in 100 ms steps, a timer seek bar in minutes, and
 * five-column sound and skin grids.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarelin.business.main.manager.FoZhuManager
import com.drarelin.business.setting.bean.BaseSkin
import com.drarelin.business.setting.bean.MuYuSoundBean
import com.drarelin.business.utils.DimenUtils
import com.drarelin.business.utils.SoundPlayer
import com.drarelin.common.view.widget.TwoItemSelectButton
import com.drarelin.nianzhu.R

class SoundTimerView(context: Context, text: String?) : BaseSoundView(context, text) {

    /**
     * These lateinit views are assigned in bindViews; reading any of them earlier throws.
     */
    lateinit var mEditText: EditText
    lateinit var mTxtTimer: TextView
    lateinit var mTxtInterval: TextView
    lateinit var mLlInterval: LinearLayout
    var mContext: Context = context

    /**
     * One decoration instance is shared by the sound and skin grids.
     */
    var mItemDecoration: RecyclerView.ItemDecoration = SpacingDecoration()

    init {
        bindViews()
        refreshSettings()
        bindListeners()
    }

    fun bindViews() {
        // inflate attaches the layout to this view, which is why the findViewById calls below find
        // its children.
        inflate(mContext, R.layout.c4, this)
        mEditText = findViewById(R.id.float_txt_edit)
        mLlInterval = findViewById(R.id.ll_interval)
        mTxtInterval = findViewById(R.id.txt_interval_time)
        mTxtTimer = findViewById(R.id.timer_txt)
    }

    fun refreshSettings() {
        val s = FoZhuManager.canRecord().getFloatText()
        if (!TextUtils.isEmpty(s)) {
            mEditText.setText(s)
        }
        // An end time still in the future means a timer is running, so the last saved minute count
        // is shown; otherwise the label shows the no-timer text and the timer seek bar keeps its
        // current position.
        if (FoZhuManager.canRecord().getAutoPluckEndTime() > System.currentTimeMillis()) {
            val time: Int = PreferenceStore.getInt("key_fozhu_last_timer", 0)
            mTxtTimer.text = String.format("%d分钟", time)
            findViewById<SeekBar>(R.id.timer_seek_bar).progress = time
        } else {
            mTxtTimer.text = "永久"
        }
        // The interval is stored in milliseconds: 1500 ms shows as "1.5秒" and sets seek progress
        // 15, one step per 100 ms.
        val interval: Float = FoZhuManager.canRecord().getPluckInterval() / 1000f
        mTxtInterval.text = String.format("%.1f秒", interval)
        findViewById<SeekBar>(R.id.interval_time_seek_bar).progress = (FoZhuManager.canRecord().getPluckInterval() / 100).toInt()
        // Index 1 selects the toggle's second (auto) item, and the interval row is visible only in
        // auto mode.
        val invisible = if (FoZhuManager.canRecord().isAutoPluckModel()) 1 else 0
        findViewById<TwoItemSelectButton>(R.id.model_two_button).setSelectedItem(invisible)
        if (invisible == 0) {
            mLlInterval.visibility = GONE
        } else {
            mLlInterval.visibility = VISIBLE
        }
        // The tile width is the screen width minus a 30 dp margin and four 17 dp gaps, split over
        // five columns. For example, a 1080 px screen at density 3 gives (1080 - 90 - 204) / 5 =
        // 157 px.
        val width = (ScreenUtils.getScreenWidth(mContext) - DimenUtils.dp2px(30) - DimenUtils.dp2px(17) * 4) / 5
        val adapter = MuYuSoundAdapter(mContext, SoundDataSource.getSounds(), width) { data ->
            selectSound(data)
        }
        findViewById<RecyclerView>(R.id.sound_recyclerview).layoutManager = GridLayoutManager(mContext, 5)
        findViewById<RecyclerView>(R.id.sound_recyclerview).addItemDecoration(mItemDecoration)
        findViewById<RecyclerView>(R.id.sound_recyclerview).adapter = adapter
        val skinAdapter = SkinAdapter(mContext, SkinListProvider.getSkins(), width, SkinSelectListener())
        findViewById<RecyclerView>(R.id.skin_recyclerview).layoutManager = GridLayoutManager(mContext, 5)
        findViewById<RecyclerView>(R.id.skin_recyclerview).addItemDecoration(mItemDecoration)
        findViewById<RecyclerView>(R.id.skin_recyclerview).adapter = skinAdapter
    }

    private fun selectSound(data: MuYuSoundBean) {
        FoZhuManager.canRecord().setSound(data)
        // A preview sound plays only in manual mode.
        if (!FoZhuManager.canRecord().isAutoPluckModel()) {
            SoundPlayer.getInstance().play(data.getSoundRes())
        }
    }

    fun bindListeners() {
        mEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // The listener is added after refreshSettings has filled the field, so the initial
                // setText logs nothing; each later edit logs the event.
                Analytics.onEvent("1011002")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val txt = mEditText.text.toString()
                val old = FoZhuManager.canRecord().getFloatText()
                // The flag is compared with the stored text, not the previous edit, so typing back
                // to the original text clears it.
                floatTextChanged = !TextUtils.equals(txt, old)
            }
        })
        findViewById<TwoItemSelectButton>(R.id.model_two_button).setOnItemSelcetCallback(object : TwoItemSelectButton.OnItemSelectCallback {
            override fun onFirstItemSelected() {
                // Switching to manual mode also clears any timer: the end time becomes 0 and the
                // timer label and seek bar return to the no-timer state.
                FoZhuManager.canRecord().setAutoPluckModel(false)
                FoZhuManager.canRecord().setAutoPluckEndTime(0L)
                mLlInterval.visibility = GONE
                mTxtTimer.text = "永久"
                findViewById<SeekBar>(R.id.timer_seek_bar).progress = 0
            }

            override fun onSecondItemSelected() {
                FoZhuManager.canRecord().setAutoPluckModel(true)
                mLlInterval.visibility = VISIBLE
            }
        })
        findViewById<SeekBar>(R.id.interval_time_seek_bar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress is clamped to 5..30, which is 0.5 to 3.0 s. For example, progress 3
                // becomes 5, shows "0.5秒" and sends 500 ms.
                var cur = progress
                if (cur < 5) {
                    cur = 5
                } else if (cur > 30) {
                    cur = 30
                }
                val interval = cur / 10f
                mTxtInterval.text = String.format("%.1f秒", interval)
                // While the user drags, each value goes to updatePluckInterval; on release, the
                // final clamped value is passed to setPluckInterval.
                FoZhuManager.canRecord().updatePluckInterval(cur * 100L)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                var cur = seekBar.progress
                if (cur < 5) {
                    cur = 5
                } else if (cur > 30) {
                    cur = 30
                }
                FoZhuManager.canRecord().setPluckInterval(cur * 100L)
            }
        })
        findViewById<SeekBar>(R.id.timer_seek_bar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 means no timer.
                if (progress <= 0) {
                    mTxtTimer.text = "永久"
                } else {
                    mTxtTimer.text = String.format("%d分钟", progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val progress = seekBar.progress
                if (progress <= 0) {
                    FoZhuManager.canRecord().setAutoPluckEndTime(0L)
                } else {
                    // The end time is now plus the chosen minutes; for example, progress 10 adds
                    // 600000 ms. The minute count is saved only when positive, so refreshSettings
                    // can restore it while a timer is running.
                    FoZhuManager.canRecord().setAutoPluckEndTime(System.currentTimeMillis() + progress * 60 * 1000)
                    PreferenceStore.putInt("key_fozhu_last_timer", progress)
                }
            }
        })
    }

    override fun getFloatEditString(): String {
        // This returns the live editor text, which may differ from the stored float text until it
        // is saved elsewhere.
        return mEditText.text.toString()
    }

    private class SpacingDecoration : RecyclerView.ItemDecoration() {
        /**
         * Every item gets the same left, right and bottom offsets, with no top offset.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            //设置间距
            outRect.left = DimenUtils.dp2px(2)
            outRect.right = DimenUtils.dp2px(15)
            outRect.bottom = DimenUtils.dp2px(14)
        }
    }

    private class SkinSelectListener : SkinAdapter.OnSkinSelectListener {
        /**
         * Stores the chosen skin, which is the record CurrentSkinViewHolder compares against when
         * highlighting the selected cell.
         */
        override fun onSkinSelected(skin: BaseSkin?) {
            FoZhuManager.canRecord().setSkin(skin)
        }
    }
}
