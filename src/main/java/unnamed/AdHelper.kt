/*
 * Starts the ad manager and Umeng analytics during cold launch, gives them an OAID, and reports
 * device environment data. launch splits on channel "004": that channel runs initSdk on the main
 * thread, while each other channel starts fetchAdSwitch once per instance and schedules
 * DialogDismissCallback on pollTimer. initSdk takes the OAID from a saved MMKV value, from Umeng's
 * lookup through OaidListener, or from DeviceInfo for channel "004", and shows a loading dialog
 * while offline. The init block publishes the instance as DeviceInfo.sdkInfo, so bind can run
 * initSdk later for the launcher activity.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import adcallback.AdListener as LaunchCallback
import com.welveno.ad.SQAdManager
import com.welveno.ad.util.MMKVUtil
import com.welveno.ad.util.NetworkUtil
import com.welveno.android.rocketbrowser.ui.ColdLauncherActivity
import com.welveno.android.sysinfo.CpuDataNativeProvider
import com.welveno.startover_lib.net.failedAndError
import com.welveno.startover_lib.net.success
import com.welveno.startover_lib.repository.ReportRepository
import com.welveno.startover_lib.repository.bean.AdConfigBean
import com.qmuiteam.qmui.arch.effect.BatteryStatusHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import core.ConfigStore
import app.device.DeviceInfo
import envcheck.hasProxy
import envcheck.hasSimCard
import envcheck.hasVpn
import envcheck.isAdbEnabled
import envcheck.isRooted
import utils.ExplorerRootResolver
import format.boolString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Timer

class AdInitializer(val context: Context) : SdkInfo {

    val logTag = "AdHelperTag"

    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Scoped to the process lifecycle rather than an activity, so fetch and report coroutines keep
     * running after the launcher activity finishes.
     */
    val coroutineScope: LifecycleCoroutineScope by lazy {
        ProcessLifecycleOwner.get().lifecycleScope
    }

    var timer: Timer? = null
    var pollTimer: Timer? = null

    /**
     * Set before the first fetchAdSwitch launch, so repeated launch calls on one instance start
     * the fetch only once.
     */
    var initStarted = false
    @JvmField var configReady = false

    fun initSdk(application: Application, channel: String?, callback: LaunchCallback) {
        val config = ConfigStore.config.buildAdConfig(application)
        SQAdManager.init(application, config)
        DeviceInfo.initialized = true
        UMConfigure.init(
            application,
            ConfigStore.config.appKey,
            ConfigStore.config.channel,
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        // callback must be a ColdLauncherActivity; any other LaunchCallback makes this cast throw
        // ClassCastException.
        val activity = callback as ColdLauncherActivity
        MobclickAgent.onEvent(
            activity,
            "launch_splash",
            ExplorerRootResolver.getChannel(activity)
        )
        if (ConfigStore.config.channel != "004") {
            // A non-empty OAID saved under "appOaid" is handed over directly and skips the Umeng
            // lookup; the default "" falls through to it.
            val oaid = MMKVUtil.get("appOaid", "") as String
            if (oaid.isNotEmpty()) {
                SQAdManager.onOAIDReady(oaid)
            } else {
                // Null or empty results from the lookup are dropped, so the ad manager only ever
                // receives a usable OAID.
                val onOaidReady: (String?) -> Unit = {
                    if (!it.isNullOrEmpty()) {
                        SQAdManager.onOAIDReady(it)
                    }
                }
                // OaidListener receives this instance, the channel and onOaidReady.
                UMConfigure.getOaid(application, OaidListener(this, channel, onOaidReady))
            }
        } else {
            // Only channel "004" reports sysinfo here, and only when DeviceInfo already holds a
            // non-empty OAID.
            val oaid = DeviceInfo.oaid
            if (oaid.isNotEmpty()) {
                SQAdManager.onOAIDReady(oaid)
                reportSysInfo(oaid)
            }
        }
        if (NetworkUtil.isConnected()) {
            activity.lifecycleScope.launch {
                delay(200L)
            }
        } else {
            // Offline case: the dialog stays up while the loop re-checks the connection every 200
            // ms, and is dismissed once it connects.
            val tipDialog = QMUITipDialog.Builder(activity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("网络请求中")
                .create()
            tipDialog.show()
            activity.lifecycleScope.launch {
                while (!NetworkUtil.isConnected()) {
                    delay(200L)
                }
                tipDialog.dismiss()
            }
        }
    }

    suspend fun fetchAdSwitch(oaid: String?) {
        // A null oaid is sent as an empty string; the Boolean checks pass through boolString
        // before going into the map.
        val params = hashMapOf(
            "oaid" to oaid.orEmpty(),
            "businessId" to DeviceInfo.getBusinessId(),
            "cpuName" to CpuDataNativeProvider.getCpuName(),
            "isRooted" to boolString(isRooted()),
        )
        val powerInfo = BatteryStatusHelper.batteryStatus(context)
        params["isCharging"] = boolString(powerInfo.isCharging)
        params["chargingType"] = powerInfo.chargingType.toString()
        params["adbEnabled"] = boolString(isAdbEnabled(context))
        params["hasSimCard"] = boolString(hasSimCard(context))
        params["hasVpn"] = boolString(hasVpn(context))
        params["hasProxy"] = boolString(hasProxy(context))
        // A successful response hands its AdConfigBean to SaveAdConfigCoroutine, while a failure
        // or error runs ResetAdDefaultsCoroutine; both are built with this instance.
        ReportRepository.getAdSwitchV5(
            params
        ).success(SaveAdConfigCoroutine(this, null) as suspend (AdConfigBean) -> Unit)
            .failedAndError(ResetAdDefaultsCoroutine(this, null) as suspend () -> Unit)
    }

    fun reportSysInfo(oaid: String) {
        // The flag is saved only after a successful report, so a failed request is retried on the
        // next call, while a success stops all later ones.
        val sysinfoRepoted = MMKVUtil.get("sysinfoRepoted", false) as Boolean
        if (sysinfoRepoted) {
            return
        }
        coroutineScope.launch {
            ReportRepository.reportSysInfo(
                hashMapOf(
                    "eventType" to "Collection",
                    "oaid" to oaid,
                )
            ).success {
                MMKVUtil.save("sysinfoRepoted", true)
            }
        }
    }

    fun launch(application: Application, channel: String?, callback: LaunchCallback) {
        if (ConfigStore.config.channel == "004") {
            // Hops to IO and straight back to Main, so initSdk runs on the main thread after
            // launch has already returned.
            coroutineScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    initSdk(application, channel, callback)
                }
            }
        }
        else {
            val oaid = DeviceInfo.oaid
            if (!initStarted) {
                initStarted = true

                coroutineScope.launch {
                    fetchAdSwitch(oaid)
                }
            }
            // 每 100ms 轮询一次
            pollTimer = Timer()
            // Delay 0 runs the first check immediately, then every 100 ms on the Timer's own
            // background thread, not the main thread.
            pollTimer?.schedule(DialogDismissCallback(this, application, channel, callback), 0, 100)
        }
    }

    /** Name the Java callers read the log tag under. */
    @JvmField
    val tag = logTag

    /** The application, for the OAID fallback that OaidListener starts. */
    @JvmField
    val application: Application = context.applicationContext as Application

    /** The OAID-load path keeps its poll timer under this name. */
    var readyTimer: Timer?
        get() = pollTimer
        set(value) {
            // readyTimer and pollTimer are one slot: assigning either name replaces the timer the
            // other returns.
            pollTimer = value
        }

    /**
     * Runs after the property initializers above, so tag and application are set before DeviceInfo
     * sees this; a newer instance replaces the older one there.
     */
    init {
        // Privacy accepted later (ColdLaunchStep) binds through DeviceInfo.sdkInfo to this instance.
        DeviceInfo.sdkInfo = this
    }

    /**
     * getHandler and handler both return the same lazily created main-looper Handler.
     */
    fun getHandler(): Handler = mainHandler

    fun handler(): Handler = mainHandler

    /** Keeps the OAID for the SDK start that follows the privacy agreement. */
    fun setOaid(oaid: String) {
        DeviceInfo.cachedOaid = oaid
    }

    /**
     * Privacy agreed: starts the ad and analytics SDKs for the launcher activity, with the same
     * channel argument the launch passes; initSdk reads the OAID itself (saved value or Umeng).
     */
    override fun bind(application: Application, oaid: String, activity: Activity) {
        // The oaid argument is not used; the activity must also be a ColdLauncherActivity, because
        // initSdk casts the callback again.
        initSdk(application, ExplorerRootResolver.getChannel(activity), activity as LaunchCallback)
    }

    companion object {
        /**
         * A loaded OAID goes to the ad manager and the sysinfo report; null or empty leaves both
         * alone.
         */
        @JvmStatic
        fun onOaidResult(host: AdInitializer, oaid: String?) {
            // Unlike the channel check in initSdk, this path reports sysinfo for any channel once
            // an OAID arrives.
            if (!oaid.isNullOrEmpty()) {
                SQAdManager.onOAIDReady(oaid)
                host.reportSysInfo(oaid)
            }
        }
    }
}
