package com.qmuiteam.qmui.arch.effect

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * The app's battery status helper (R8 placed it in this package; it is not part of QMUI). The
 * ad-switch and sysinfo reports send whether the device is charging and by which plug.
 */
object BatteryStatusHelper {

    /** Charging state and plug type (0 none, 1 AC, 2 USB, 4 wireless) of the battery. */
    class BatteryStatus(val isCharging: Boolean, val chargingType: Int)

    /** Reads the last battery broadcast, which Android keeps sticky; no receiver stays registered. */
    @JvmStatic
    fun batteryStatus(context: Context): BatteryStatus {
        /**
         * With a null receiver this only returns the sticky intent. If none exists it is null, and
         * the status then reads as not charging with plug 0.
         */
        val intent: Intent? = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val status = intent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        val plugged = intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0
        /**
         * A full battery that is still plugged in counts as charging.
         */
        val charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
            status == BatteryManager.BATTERY_STATUS_FULL
        return BatteryStatus(charging, plugged)
    }
}
