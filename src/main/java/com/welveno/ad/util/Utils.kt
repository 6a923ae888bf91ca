package com.welveno.ad.util

import android.app.Application
import com.welveno.ad.SQAdManager

/**
 * The application the ad module was started with.
 */
object Utils {
    val app: Application
        get() = SQAdManager.app
}
