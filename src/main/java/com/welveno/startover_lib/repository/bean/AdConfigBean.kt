package com.welveno.startover_lib.repository.bean


/**
 * Flags arrive as nullable strings, so a missing field and an empty value both need handling by
 * callers.
 */
data class AdConfigBean(
    val isBlack: String?,
    val isCompliant: String?,
    val compliantAdInit: String?,
    val businessId: String?,
    val blackType: String?,
)
