package com.welveno.ad.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens an app's page in the device's app market: a package name goes to "market://details",
 * a link is opened as it is.
 */
object MarketHelper {

    fun open(context: Context, target: String) {
        val uri = if (target.contains("://")) Uri.parse(target) else Uri.parse("market://details?id=$target")
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Without a handling app, startActivity would throw ActivityNotFoundException; this check
        // turns that into a warning.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            LogUtil.w("SQAd.market", "no app to open $target")
        }
    }
}
