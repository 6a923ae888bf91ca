/*
 * Response body of getBlackId. isBlack arrives as a nullable String, not a Boolean.
 */
package com.welveno.startover_lib.repository.bean

import androidx.annotation.Keep

@Keep
data class BlackBean(
    val isBlack: String?
)
