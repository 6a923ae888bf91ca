package envcheck

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.io.File

/*
 * Facts about the device's environment that the ad-switch and sysinfo reports send along.
 */

private val SU_PATHS = listOf(
    "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
    "/system/bin/failsafe/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su",
)

/** A su binary on the usual paths, or a system built with test keys. */
fun isRooted(): Boolean =
    Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() }

/** USB debugging (ADB) is switched on in the developer settings. */
fun isAdbEnabled(context: Context): Boolean =
    Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) != 0

/** A SIM card is in and ready. */
fun hasSimCard(context: Context): Boolean {
    // A missing or differently typed telephony service counts as no SIM.
    val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
    // Absent, locked or not-yet-ready SIM cards all give false.
    return manager.simState == TelephonyManager.SIM_STATE_READY
}

/** The active network runs through a VPN. */
fun hasVpn(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    // With no active network there is no VPN to report.
    val network = manager.activeNetwork ?: return false
    return manager.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
}

/** An HTTP proxy is set for the device. */
fun hasProxy(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val proxy = manager?.defaultProxy
    // A proxy with an empty host counts as none, and the JVM property decides instead.
    if (proxy != null && !proxy.host.isNullOrEmpty()) return true
    return !System.getProperty("http.proxyHost").isNullOrEmpty()
}
