package com.welveno.android.sysinfo

import android.os.Build
import java.io.File

/**
 * The device's CPU name for the reports: the "Hardware" (or "model name") line of /proc/cpuinfo,
 * else the build's hardware name.
 */
object CpuDataNativeProvider {

    fun getCpuName(): String {
        val lines = try {
            File("/proc/cpuinfo").readLines()
        } catch (e: Exception) {
            // An unreadable file leaves no lines, so the build's hardware name is used.
            emptyList()
        }
        for (key in listOf("Hardware", "model name")) {
            val line = lines.firstOrNull { it.startsWith(key) } ?: continue
            val value = line.substringAfter(':').trim()
            // A key whose value is empty falls through to the next key.
            if (value.isNotEmpty()) return value
        }
        return Build.HARDWARE ?: ""
    }
}
