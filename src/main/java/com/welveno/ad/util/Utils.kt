package com.welveno.ad.util

import android.app.Application
import org.koin.core.context.GlobalContext

/**
 * The running application, as the app's Koin container holds it from the start (the ad module's
 * servers are reached before the ad SDKs start).
 */
object Utils {
    val app: Application
        get() = GlobalContext.get().get()
}
