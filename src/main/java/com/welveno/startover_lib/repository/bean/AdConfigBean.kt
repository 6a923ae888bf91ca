/*
 * Ad config returned by both getAdSwitchV4 and getAdSwitchV5, with every flag held as a nullable
 * String.
 */
package com.welveno.startover_lib.repository.bean

import androidx.annotation.Keep

@Keep
data class AdConfigBean(
    val isBlack: String?,
    val isCompliant: String?,
    val compliantAdInit: String?,
    val businessId: String?,
    val blackType: String?,
)
