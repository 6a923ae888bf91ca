package com.welveno.android.rocketbrowser.ui.setting

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.dialog.click.SearchEngineDialogs
import app.ui.setting.SettingClickHandler
import app.ui.setting.readFontSizeSetting
import app.ui.setting.readSettings
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ActivitySettingBinding
import com.welveno.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.welveno.android.rocketbrowser.ui.BaseActivity
import extensions.onClick
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The settings screen opened from the browser menu: browser settings, font size and user agent
 * (saved through SettingClickHandler kinds 18 and 19), feedback and about.
 */
class SettingActivity : BaseActivity() {
    val viewModelLazy: Lazy<BrowserSettingViewModel> = viewModel()

    /** The browser's settings store is the same BrowserSettingViewModel (kinds 3 and 12). */
    val browserViewModelLazy: Lazy<BrowserSettingViewModel>
        get() = viewModelLazy

    lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.setTitle(R.string.text_setting)
        binding.topBar.addLeftBackImageButton().onClick(SettingClickHandler(this, 0))
        binding.itemBrowserSetting.onClick {
            startActivity(Intent(this, BrowserSettingActivity::class.java))
        }
        binding.itemFontSize.onClick {
            lifecycleScope.launch {
                val size = readFontSizeSetting(viewModelLazy.value)
                FontSizeBottomSheet(this@SettingActivity, SettingClickHandler(this@SettingActivity, 18)).also { sheet ->
                    sheet.binding.slider.setProgress(size.toFloat())
                }.show()
            }
        }
        binding.itemUserAgent.onClick {
            lifecycleScope.launch {
                val userAgents = readSettings(viewModelLazy.value)
                SearchEngineDialogs.showSearchEngineSheet(
                    this@SettingActivity,
                    userAgents,
                    SettingClickHandler(this@SettingActivity, 19),
                ).show()
            }
        }
        binding.itemFeedback.onClick {
            startActivity(Intent(this, FeedbackActivity::class.java))
        }
        binding.itemAbout.onClick {
            startActivity(Intent(this, AboutUsActivity::class.java))
        }
    }

    companion object {
        /** Tag of this screen; SettingClickHandler reads it. */
        @JvmField
        val flag: String = "SettingActivity"
    }
}
