/*
 * Holds process-wide device values, mostly read from MMKV storage: a boot time kept stable across
 * calls, a business id and an OAID.
 */
package app.device

import android.os.SystemClock
import com.welveno.ad.util.MMKVUtil
import unnamed.SdkInfo

/**
 * 设备相关联的信息
 */
object DeviceInfo {

    var initialized: Boolean = false
    var sdkInfo: SdkInfo? = null

    var cachedOaid: String = ""

    /**
     * 设备启动时间
     */
    fun getDeviceStartTime(): Long {
        return synchronized(LOCK) {
            val oldStartTime =
                MMKVUtil.get("deviceStartTime", 0L) as Long
            val newStartTime =
                System.currentTimeMillis() - SystemClock.elapsedRealtimeNanos() / 1000000
            // Boot time is the wall clock minus the time since boot, so it jitters slightly
            // between calls; only a gap over 5 s replaces the stored value, so repeated calls
            // return one number.
            if (Math.abs(newStartTime - oldStartTime) > 5000L) {
                MMKVUtil.save("deviceStartTime", newStartTime)
                newStartTime
            } else {
                oldStartTime
            }
        }
    }

    fun getBusinessId(): String {
        // The safe cast returns an empty string when the stored value isn't a String.
        return MMKVUtil.get("businessId", "") as? String ?: ""
    }

    val oaid: String get() {
        return MMKVUtil.get("appOaid", "") as String
    }

    @Volatile
    var LOCK = Any()
}
