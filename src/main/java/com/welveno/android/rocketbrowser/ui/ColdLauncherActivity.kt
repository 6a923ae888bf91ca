package com.welveno.android.rocketbrowser.ui

import adcallback.AdListener
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.device.DeviceInfo
import app.launch.ColdLaunchDelay
import app.launch.ColdLaunchNetworkWait
import app.launch.ColdLaunchStep
import app.launch.ViewModelSupplier
import app.launch.coldLauncherLifecycleJob
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.welveno.ad.util.NetworkUtil
import com.welveno.android.rocketbrowser.databinding.ActivityLauncherBinding
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import dialog.PrivacyDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdInitializer
import utils.ExplorerRootResolver

/**
 * Cold-start screen: shows the launch progress, lets the ad/SDK initialisation ask for the privacy
 * agreement on first run, shows the splash ad once the SDKs are up, then opens the browser and
 * finishes.
 */
class ColdLauncherActivity : BaseActivity(), AdListener {

    lateinit var binding: ActivityLauncherBinding

    /**
     * NONE means no locking is done, so the view model must only be read from one thread.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val viewModel: Lazy<LauncherViewModel> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelSupplier(this, null, 0)) as Lazy<LauncherViewModel>

    /** Built by the ad initialisation when the privacy agreement is needed; shown once. */
    @JvmField
    var privacyDialog: PrivacyDialog? = null

    /**
     * Created on first use, which is when configureTTAdSdk runs after the SDKs are initialised.
     */
    private val splash by lazy { com.welveno.ad.SQAdBridge(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Progress of the launch, fed by LauncherViewModel.state while the activity lives.
        lifecycleScope.launch { coldLauncherLifecycleJob(this@ColdLauncherActivity) }
        // Ad switch, OAID, privacy agreement and the ad/analytics SDKs.
        AdInitializer(applicationContext).launch(application, ExplorerRootResolver.getChannel(this), this)
        // The splash can only load after the SDKs are initialised.
        lifecycleScope.launch {
            // Polls every 100 ms with no upper limit, so the splash step waits as long as the SDK
            // initialisation takes.
            while (!DeviceInfo.initialized) {
                delay(100)
            }
            // The loop suspends instead of blocking, so the main thread stays free while it waits.
            ColdLaunchStep(this@ColdLauncherActivity, 1).invoke()
        }
    }

    /** Shows the cold-launch splash ad; when it is over, counts down to the browser. */
    fun configureTTAdSdk() {
        // The browser opens only from the end-of-splash callback, never straight from here.
        splash.startColdLaunchSplash(this, binding.splashAdContainer) { afterSplash() }
    }

    private fun afterSplash() {
        // Offline, a loading tip stays up while ColdLaunchNetworkWait waits for the connection.
        if (NetworkUtil.isConnected()) {
            lifecycleScope.launch { ColdLaunchDelay(this@ColdLauncherActivity).invoke(this) }
        } else {
            val tipDialog = QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("网络请求中")
                .create()
            tipDialog.show()
            lifecycleScope.launch { ColdLaunchNetworkWait(tipDialog, this@ColdLauncherActivity).invoke(this) }
        }
    }

    companion object {
        /** Opens the browser home and closes the launcher. */
        @JvmStatic
        fun launchAndFinish(activity: ColdLauncherActivity) {
            // A launcher that is already finishing does not start the browser a second time.
            if (activity.isFinishing) {
                return
            }
            activity.startActivity(Intent(activity, BrowserActivity::class.java))
            activity.finish()
        }
    }
}
