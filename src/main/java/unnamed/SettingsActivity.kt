/*
 * Settings screen that inflates its layout, fills a version label and a switch from stored values,
 * then wires each row to an analytics click event followed by its action. The switch writes its
 * checked state back to the same preference key it was read from. Picking any option in the share
 * dialog sets a flag that makes the next onResume show a NoticeDialog once.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.drarelin.business.main.view.widget.MinePageItem
import com.drarelin.business.share.ShareLauncher
import com.drarelin.common.view.widget.AppTitleBar
import com.drarelin.common.view.widget.SwitchButton
import com.drarelin.nianzhu.R

open class SettingsActivity : BaseActivity() {

    /**
     * Assigned in initViews; the label text reads AppInfo.versionName() again instead of this
     * field.
     */
    private var versionName: String? = null
    /**
     * Set by the share dialog's choice callback and cleared by onResume, so each share choice
     * yields at most one NoticeDialog.
     */
    private var showDialogOnResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews and setupListeners, because every findViewById
        // there looks up views inside it.
        setContentView(R.layout.a2)
        initViews()
        // Listeners are attached only after initViews sets the switch's initial state, so that
        // initial set cannot reach the preference write through this listener.
        setupListeners()
        Analytics.trackEvent("1012001")
    }

    private fun initViews() {
        versionName = AppInfo.versionName()
        (findViewById<View>(R.id.txt_version) as TextView).text = "V" + AppInfo.versionName()
        // The switch is checked when nothing is stored under this key, because the default is
        // true.
        findViewById<SwitchButton>(R.id.switch_btn_vibrator).isChecked = PreferenceStore.get("key_ad_setting_on_off", true)
    }

    private fun setupListeners() {
        findViewById<AppTitleBar>(R.id.titlebar_setting).setLeftBtnOnClickListener { this@SettingsActivity.finish() }

        findViewById<MinePageItem>(R.id.check_update).setOnClickListener { v ->
            // 埋点
            Analytics.trackClick("1012002")
            UpdateManager.getInstance().checkUpdateWithMode(this@SettingsActivity, 1)
        }

        findViewById<MinePageItem>(R.id.user_agreement).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Analytics.trackClick("1012003")
                NavigationHelper.openH5Url(this@SettingsActivity, AgreementUrls.USER_AGREEMENT)
            }
        })

        findViewById<MinePageItem>(R.id.user_privacy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Analytics.trackClick("1012004")
                NavigationHelper.openH5Url(this@SettingsActivity, AgreementUrls.PRIVACY_POLICY)
            }
        })
        findViewById<MinePageItem>(R.id.share).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Analytics.trackClick("1012007")
                showShareDialog()
            }
        })

        findViewById<MinePageItem>(R.id.pingjia).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Analytics.trackClick("1012006")
                NoticeDialog(this@SettingsActivity).show()
            }
        })

        findViewById<MinePageItem>(R.id.contact_us).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Analytics.trackClick("1012008")
                AppUtils.openContact(this@SettingsActivity, "YOUR_CONTACT_GROUP_KEY")
            }
        })

        // Writes to the same key initViews reads, so the switch state persists across visits.
        findViewById<SwitchButton>(R.id.switch_btn_vibrator).setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
                PreferenceStore.put("key_ad_setting_on_off", isChecked)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (showDialogOnResume) {
            // The flag is cleared before the dialog is shown, so later resumes do nothing until
            // another share choice sets it again.
            showDialogOnResume = false
            val dialog = NoticeDialog(this@SettingsActivity)
            dialog.show()
        }
    }

    private fun showShareDialog() {
        ShareDialog.newInstance(this).setOnChoiceListener(object : ShareDialog.OnChoiceListener {
            override fun onChoice(shareId: Int) {
                // Only ids 0 to 3 trigger a share; any other id shares nothing but still sets the
                // flag below.
                when (shareId) {
                    0 -> ShareLauncher.shareText(this@SettingsActivity, AppUtils.shareTextContent(this@SettingsActivity))
                    1 -> ShareLauncher.shareLink(this@SettingsActivity, AppUtils.shareTextContent(this@SettingsActivity))
                    // When the image or file content is null, no share is launched.
                    2 -> AppUtils.shareImageContent(this@SettingsActivity)?.let { ShareLauncher.shareImage(this@SettingsActivity, it) }
                    3 -> AppUtils.shareFileContent(this@SettingsActivity)?.let { ShareLauncher.shareFile(this@SettingsActivity, it) }
                }
                // The flag is set after the share call, whether or not anything was shared.
                showDialogOnResume = true
            }
        }).show()
    }
}
