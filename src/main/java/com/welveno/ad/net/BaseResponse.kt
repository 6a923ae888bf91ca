/*
 * Generic response wrapper holding a numeric code, a message and typed data.
 */
package com.welveno.ad.net

data class BaseResponse<T>(
    val code: Int,
    var msg: String,
    val data: T
)
