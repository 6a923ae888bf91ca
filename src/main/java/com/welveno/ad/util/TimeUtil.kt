package com.welveno.ad.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Local calendar dates as "yyyy-MM-dd", used in the keys of the daily ad counters.
 */
object TimeUtil {

    private fun format(dayOffset: Int): String {
        val calendar = Calendar.getInstance()
        // Adding to DAY_OF_YEAR rolls over across months and years, so 1 January minus one day
        // gives 31 December of the year before.
        calendar.add(Calendar.DAY_OF_YEAR, dayOffset)
        // The time zone is the device's, so keys roll over at local midnight.
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)
    }

    fun getLocalData(): String = format(0)

    fun getYesterdayLocalData(): String = format(-1)

    fun getTomorrowLocalData(): String = format(1)
}
