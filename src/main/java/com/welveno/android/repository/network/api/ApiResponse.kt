package com.welveno.android.repository.network.api

/**
 * Envelope of every response of the app's own server: [code] 200 means success, [msg] carries the
 * server's message and [data] the payload. HTTP error bodies are parsed into the same shape.
 */
data class ApiResponse<out T>(
    val code: Int,
    val msg: String?,
    val data: T
) {
    val isSuccessful: Boolean
        get() = code == 200
}
