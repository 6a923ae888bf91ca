/*
 * Builds the settings list and sends each row either to another screen or to a sheet whose values
 * are read first. The font-size and user-agent rows launch a coroutine that reads the stored
 * values through BrowserSettingViewModel, then show the sheet. The sheet's choice is saved back
 * through SettingClickHandler. The account row and the account label both read the signed-in user
 * from the ServiceLocator's userInfoSource. The click reads the current value once, while the
 * label follows it as long as the screen is started.
 */
package com.welveno.android.rocketbrowser.ui.setting

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.di2.ServiceLocator
import app.di2.userInfoSource
import app.ui.setting.SettingClickHandler
import app.ui.setting.readFontSizeSetting
import app.ui.setting.readSettings
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ActivitySettingBinding
import com.welveno.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.welveno.android.rocketbrowser.dialog.SingleEditDialog
import com.welveno.android.rocketbrowser.dialog.UaBottomSheet
import util.CurrentProcess
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.register.RegisterActivity
import com.welveno.android.rocketbrowser.ui.user.UserInfoActivity
import extensions.onClick
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The settings screen opened from the browser menu: the account (sign-in when nobody is signed in,
 * else the user's profile), browser settings, font size and user agent
 * (saved through SettingClickHandler kinds 18 and 19; the UA set center sheet also takes the
 * user's own agent), feedback and about.
 */
class SettingActivity : BaseActivity() {
    /**
     * One view model instance backs the font size, the user agents and the custom agent.
     * browserViewModelLazy returns this same lazy.
     */
    val viewModelLazy: Lazy<BrowserSettingViewModel> = viewModel()

    /** The browser's settings store is the same BrowserSettingViewModel (kinds 3 and 12). */
    val browserViewModelLazy: Lazy<BrowserSettingViewModel>
        get() = viewModelLazy

    lateinit var binding: ActivitySettingBinding

    /**
     * Resolved by Koin the first time the account row or label uses it.
     */
    private val serviceLocator: ServiceLocator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.setTitle(R.string.text_setting)
        binding.topBar.addLeftBackImageButton().onClick(SettingClickHandler(this, 0))
        binding.itemAccount.onClick {
            lifecycleScope.launch {
                // first() suspends for one value, so the screen chosen reflects the user at tap
                // time. A null value means nobody is signed in.
                val signedIn = serviceLocator.userInfoSource().first() != null
                val screen = if (signedIn) UserInfoActivity::class.java else RegisterActivity::class.java
                startActivity(Intent(this@SettingActivity, screen))
            }
        }
        binding.itemBrowserSetting.onClick {
            startActivity(Intent(this, BrowserSettingActivity::class.java))
        }
        binding.itemFontSize.onClick {
            lifecycleScope.launch {
                // Reading the size before building the sheet lets the slider open at the stored
                // value.
                val size = readFontSizeSetting(viewModelLazy.value)
                FontSizeBottomSheet(this@SettingActivity, SettingClickHandler(this@SettingActivity, 18)).also { sheet ->
                    sheet.binding.slider.setProgress(size.toFloat())
                }.show()
            }
        }
        binding.itemUserAgent.onClick {
            lifecycleScope.launch {
                // The sheet is built with the agents read here. Its trailing lambda opens the
                // custom-agent dialog instead of picking a listed agent.
                val userAgents = readSettings(viewModelLazy.value)
                UaBottomSheet(this@SettingActivity, userAgents, SettingClickHandler(this@SettingActivity, 19)) {
                    editCustomUserAgent()
                }.show()
            }
        }
        binding.itemFeedback.onClick {
            startActivity(Intent(this, FeedbackActivity::class.java))
        }
        binding.itemAbout.onClick {
            startActivity(Intent(this, AboutUsActivity::class.java))
        }
        lifecycleScope.launch {
            // Collecting only while STARTED stops label updates while the screen is in the
            // background and resumes them when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                serviceLocator.userInfoSource().collect { info ->
                    binding.textAccount.text = if (info == null) {
                        getString(R.string.text_not_logged_in)
                    } else {
                        // A null or empty nickname falls back to the user id. For example,
                        // nickname "" with id 42 shows "42".
                        info.nickname?.takeIf { it.isNotEmpty() } ?: info.id.toString()
                    }
                }
            }
        }
    }

    /** The user's own agent: a blank text keeps the dialog open (SingleEditClickListener); any other is stored and preferred. */
    private fun editCustomUserAgent() {
        // The input is cast to String and saved in the view model's scope, so the write can
        // continue after the dialog is dismissed.
        SingleEditDialog(this) { dialog: Any?, _: Any?, input: Any? ->
            viewModelLazy.value.saveCustomUserAgent(input as String)
            (dialog as SingleEditDialog).dismiss()
            // The message names the custom agent through the same string resource the dialog uses.
            CurrentProcess.show(this, "UA已切换到【${getString(R.string.text_ua_custom)}】", null, 14)
        }.also { it.title = getString(R.string.text_ua_custom_title) }.show()
    }

    companion object {
        /** Tag of this screen; SettingClickHandler reads it. */
        @JvmField
        val flag: String = "SettingActivity"
    }
}
