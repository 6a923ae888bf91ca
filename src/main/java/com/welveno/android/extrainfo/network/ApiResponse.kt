package com.welveno.android.extrainfo.network

/**
 * Envelope of the extra-info server's replies: [code] 200 means success, [msg] carries the
 * server's message and [data] the payload.
 */
data class ApiResponse<out T>(
    val code: Int,
    val msg: String?,
    val data: T,
) {
    val isSuccessful: Boolean
        get() = code == 200
}
