/*
 * Routes an ad click by jump type: "1" opens the URL in an in-app web view, "2" hands it to the
 * market helper, and "3" opens a hap link. Any other type does nothing.
 */
package com.welveno.ad.localfeed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.welveno.ad.activity.AdWebViewActivity
import com.welveno.ad.util.MarketHelper

object JumpHelper {
    fun jump(context: Context, jumpType: String, jumpUrl: String) {
        when (jumpType) {
            "1" -> { // H5
                AdWebViewActivity.startActivity(context, jumpUrl)
            }

            "2" -> { // APP
                MarketHelper.open(context, jumpUrl)
            }

            "3" -> {// 元服务
                val bundleName = jumpUrl
                val uri = "hap://app/$bundleName"
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(uri)
                }
                // With no handler for the hap scheme the start throws, and the error is swallowed
                // so the click does nothing.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No handler for this scheme on the device
                }
            }
        }
    }
}
