package com.welveno.startover_lib.net

/**
 * The servers' reply: code (200 = done), msg, and the payload, which may be missing.
 */
data class BaseResponse<T>(
    val code: Int,
    val msg: String,
    val data: T?
)
