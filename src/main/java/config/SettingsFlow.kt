package config

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import app.device.DeviceInfo
import app.prefs.DeviceIdStore
import app.prefs.PrivacyAgreeCollector
import com.welveno.ad.config.AdConfig
import com.welveno.ad.config.SplashAdConfig
import com.welveno.android.rocketbrowser.ui.ColdLauncherActivity
import com.welveno.android.rocketbrowser.ui.HotLauncherActivity
import com.welveno.ad.util.MMKVUtil
import kotlinx.coroutines.runBlocking
import utils.ExplorerRootResolver

/**
 * The app's launch and ad configuration, held in core.ConfigStore.config. Umeng's app key and the
 * distribution channel come from the application's manifest meta-data; the ad switches saved by the
 * ad-config requests (isBlack, isCompliant, compliantAdInit: "1" means on) and the OAID come from
 * MMKV when the ad config is built.
 */
class SettingsFlow(application: Application) {

    /** The app's preferences store, which holds the privacy-agreement flag. */
    @JvmField
    val dataStore: Lazy<DeviceIdStore> = lazy { DeviceIdStore(application) }

    /**
     * Read once when this object is built; an absent key gives an empty string.
     */
    val appKey: String = metaData(application, UMENG_APPKEY)

    val channel: String = ExplorerRootResolver.getChannel(application)

    fun buildAdConfig(application: Application): AdConfig {
        // versionName may be null, and then the version is an empty string.
        val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
        // Read on the calling thread, as DelayedAdInitRunnable reads the same flag.
        val agreed = runBlocking { PrivacyAgreeCollector(dataStore.value)() }
        // Switches that were never saved default to off, except compliantAdInit, which defaults to
        // on. Any saved value other than "1" counts as off. The oaid is empty until one has been
        // saved.
        return AdConfig(
            appName = application.applicationInfo.loadLabel(application.packageManager).toString(),
            channel = channel,
            version = packageInfo.versionName.orEmpty(),
            hasAgreePolicy = agreed,
            isBlack = MMKVUtil.get("isBlack", "0") == "1",
            isCompliant = MMKVUtil.get("isCompliant", "0") == "1",
            compliantAdInit = MMKVUtil.get("compliantAdInit", "1") == "1",
            oaid = MMKVUtil.get("appOaid", "") as String,
            deviceStartTime = DeviceInfo.getDeviceStartTime().toString(),
            model = Build.MODEL,
            // A return from the background shows the hot-launch splash; the cold launcher is left alone.
            splash = SplashAdConfig(reSplashActivity = HotLauncherActivity::class.java, coldSplashActivity = ColdLauncherActivity::class.java),
        )
    }

    private companion object {
        /** Manifest meta-data holding Umeng's app key. */
        const val UMENG_APPKEY = "UMENG_APPKEY"

        /**
         * A missing package or key gives an empty string. Values are turned into text, so a
         * numeric meta-data value comes back as its digits.
         */
        fun metaData(application: Application, key: String): String {
            val appInfo = try {
                application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                return ""
            }
            return appInfo.metaData?.get(key)?.toString() ?: ""
        }
    }
}
