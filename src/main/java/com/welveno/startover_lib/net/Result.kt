/*
 * Models a call outcome as Success with data, Failure with a code and message, or Error with a
 * throwable. Failure and Error extend Result<Nothing>, so they fit any Result<T>.
 */
package com.welveno.startover_lib.net

/**
 * 网络请求 result 数据
 */
sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Failure(val code: Int, val errorMsg: String) : Result<Nothing>()
    data class Error(val throwable: Throwable) : Result<Nothing>()

    /**
     * Failure's text omits its code.
     */
    override fun toString(): String = when (this) {
        is Success -> "Success[data = $data]"
        is Failure -> "Failure[errorMsg = $errorMsg]"
        is Error -> "Error[throwable = $throwable]"
    }

}
