package com.welveno.startover_lib.repository.bean


/**
 * Single nullable string flag; callers must treat null as an absent answer.
 */
data class BlackBean(
    val isBlack: String?
)
