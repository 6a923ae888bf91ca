package com.welveno.startover_lib.repository.bean


/**
 * Every field defaults to null, so a response missing any of them still parses.
 */
data class ReportIpBean(
    val businessId: String? = null,
    val ip: String? = null,
    val ipCity: String? = null,
)
