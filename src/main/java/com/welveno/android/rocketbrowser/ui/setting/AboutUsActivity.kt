package com.welveno.android.rocketbrowser.ui.setting

import android.os.Bundle
import app.ui.setting.AboutUsFinishAction
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ActivityAboutUsBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import extensions.onClick

/** About screen: the app's name and version, and a back button (AboutUsFinishAction). */
class AboutUsActivity : BaseActivity() {
    lateinit var binding: ActivityAboutUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.setTitle(R.string.text_about_us)
        binding.topBar.addLeftBackImageButton().onClick(AboutUsFinishAction(this))
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        binding.textVersion.text = version?.let { "V$it" } ?: ""
    }
}
