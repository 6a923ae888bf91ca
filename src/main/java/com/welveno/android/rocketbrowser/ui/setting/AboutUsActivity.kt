package com.welveno.android.rocketbrowser.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.ui.setting.AboutUsFinishAction
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ActivityAboutUsBinding
import com.welveno.ad.SQAdManager
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.views.CustomExtraInfoLayoutMediator
import extensions.onClick

/**
 * About screen: the app's name and version, the extra-info list from the app's server (a row with
 * a link opens it in the browser), and a back button (AboutUsFinishAction).
 */
class AboutUsActivity : BaseActivity() {
    lateinit var binding: ActivityAboutUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.setTitle(R.string.text_about_us)
        binding.topBar.addLeftBackImageButton().onClick(AboutUsFinishAction(this))
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        // versionName is nullable. Null leaves the label empty, and "1.2" shows as "V1.2".
        binding.textVersion.text = version?.let { "V$it" } ?: ""
        // Loading runs in lifecycleScope and stops when the activity is destroyed. The explicit
        // BrowserActivity target opens a link in this app rather than an outside handler.
        CustomExtraInfoLayoutMediator(binding.extraInfo).attach(lifecycleScope, SQAdManager.adConfig.projectId, APP_CLIENT) { info ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.link), this, BrowserActivity::class.java))
        }
    }

    companion object {
        /** The app's client id, as the request headers send it (DeviceHeadersInterceptor). */
        const val APP_CLIENT = "100011"
    }
}
