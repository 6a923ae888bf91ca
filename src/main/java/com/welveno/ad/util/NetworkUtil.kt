package com.welveno.ad.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Whether the device has a connected network, asked of the application's ConnectivityManager.
 */
object NetworkUtil {

    fun isConnected(): Boolean {
        // A missing service, network or capabilities object all give false rather than an
        // exception.
        val manager = Utils.app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        // Only INTERNET is checked, not VALIDATED, so a network without working access still
        // counts as connected.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
