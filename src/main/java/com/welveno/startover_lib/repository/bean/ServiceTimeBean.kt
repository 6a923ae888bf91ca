package com.welveno.startover_lib.repository.bean


/**
 * time and millisecondTime are non-null Long, so absent JSON values become 0.
 */
data class ServiceTimeBean(
    val dateTime: String?,
    val time: Long,
    val millisecondTime: Long // 单位毫秒
)
