package com.welveno.ad.config

import android.content.Context

/**
 * What the host app hands the ad module about its user: the id the ad mediation segments by.
 */
interface AdCfgInject {
    /**
     * Nullable, so implementations may return null when no user id is available.
     */
    fun getUserId(context: Context): String?
}
