package com.welveno.android.rocketbrowser.ui.setting

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.browser.coroutine.resetSettingsTask
import app.register.ui.CheckedChangeListener
import app.ui.setting.BrowserSettingClickHandler
import app.ui.setting.repeatOnCreated
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ActivityBrowserSettingBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import util.CurrentProcess
import extensions.onClick
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Browser settings: font size (sheet), user agent (list sheet) and the switch that keeps web pages
 * from opening other apps. Clicks go through BrowserSettingClickHandler by kind: 0 back, 2 font
 * sheet, 4 UA sheet, 5 toggles the switch. The reset row clears the settings store (ResetSettingsTask).
 */
class BrowserSettingActivity : BaseActivity() {
    /**
     * Both view models are scoped to this activity and live as long as it does.
     */
    val viewModel: BrowserSettingViewModel by viewModel()
    lateinit var binding: ActivityBrowserSettingBinding

    /** The browser's view model: resetting runs its ResetSettingsTask on the settings store. */
    val browserViewModel: BrowserViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.setTitle(R.string.text_browser_setting)
        binding.topBar.addLeftBackImageButton().onClick(BrowserSettingClickHandler(this, 0))
        binding.itemFontSize.onClick(BrowserSettingClickHandler(this, 2))
        binding.itemUserAgent.onClick(BrowserSettingClickHandler(this, 4))
        binding.itemBlockIntent.onClick(BrowserSettingClickHandler(this, 5))
        // This fires for direct taps and also for the row's kind 5 toggle, since a programmatic
        // check change reaches the same listener.
        binding.switchView.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
        // This runs in its own coroutine, so the click wiring below does not wait on it.
        lifecycleScope.launch { repeatOnCreated(this@BrowserSettingActivity) }
        binding.itemReset.onClick {
            // The toast shows only after resetSettingsTask returns. If the activity is destroyed
            // first, lifecycleScope cancels both.
            lifecycleScope.launch {
                browserViewModel.resetSettingsTask()
                CurrentProcess.showToast(this@BrowserSettingActivity, getString(R.string.text_reset_done))
            }
        }
    }

    companion object {
        /** Tag of this screen; the click handlers and collectors read it. */
        @JvmField
        val settingId: String = "BrowserSettingActivity"
    }
}
