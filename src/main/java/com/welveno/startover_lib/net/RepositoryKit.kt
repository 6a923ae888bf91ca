/*
 * Builds the shared Retrofit clients and turns suspend calls into Result values. request runs the
 * call on the IO dispatcher and sorts the outcome three ways: a thrown exception becomes Error,
 * code 200 with data becomes Success, and anything else becomes Failure. The success, error,
 * failed and failedAndError extensions each return their receiver unchanged, so callers can chain
 * them and only the handler matching the case runs.
 */
package com.welveno.startover_lib.net

import com.welveno.startover_lib.repository.api.ReportApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException as HttpErrorException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

private const val API_HOST = "https://ring-api.example"

val apiService = RetrofitFactory.instance.create(API_HOST, ApiService::class.java)



private const val REPORT_API = "https://report-api.example"

val reportApi = RetrofitFactory.instance.create(REPORT_API, ReportApi::class.java)

const val SUCCESS_CODE = 200
/**
 * Local code, not from the server, used when a 200 response carries null data.
 */
const val DATA_NULL_CODE = -10001
/**
 * Example: code 200 with null data gives Failure(-10001, ...), so Success never wraps null. Code
 * 500 passes the server's code and msg through unchanged.
 */
suspend fun <T : Any> request(block: suspend () -> BaseResponse<T>): Result<T> {
    val response = try {
        withContext(Dispatchers.IO) { block() }
    } catch (throwable: Throwable) {
        // This returns early, so the code checks below only run when block finished without
        // throwing.
        return Result.Error(throwable)
    }
    return if (SUCCESS_CODE == response.code) {
        response.data?.run {
            // This return leaves request itself, not just run, so the Failure below is reached
            // only when data is null.
            return Result.Success(this)
        }
        Result.Failure(DATA_NULL_CODE, "返回数据错误")
    } else {
        Result.Failure(response.code, response.msg)

    }
}

/**
 * onSuccess gets the payload only for Success. Other cases pass through untouched.
 */
suspend fun <T> Result<T>.success(onSuccess: suspend (T) -> Unit): Result<T> = this.also {
    if (it is Result.Success) onSuccess(it.data)
}

suspend fun <T> Result<T>.error(onError: suspend (Throwable) -> Unit): Result<T> = this.also {
    if (it is Result.Error) onError(it.throwable)
}

suspend fun <T> Result<T>.failed(onFailed: suspend (Int, String) -> Unit): Result<T> = this.also {
    if (it is Result.Failure) onFailed(it.code, it.errorMsg)
}

/**
 * Runs once for either non-success case but passes no details.
 */
suspend fun <T> Result<T>.failedAndError(onFailedOrError: suspend () -> Unit): Result<T> =
    this.also {
        if (it is Result.Failure || it is Result.Error) {
            onFailedOrError()
        }
    }

fun <T> Result<T>.defaultFailed(): Result<T> = this.also {
    if (it is Result.Failure) {
        // failures are not handled yet
    }
}

fun <T> Result<T>.defaultError(): Result<T> = this.also {
    if (it is Result.Error) {
        // error kinds are told apart but not handled yet
        when (it.throwable) {
            is HttpErrorException -> Unit
            is RuntimeException -> Unit
            is ConnectException, is SocketTimeoutException, is SSLHandshakeException, is UnknownHostException -> Unit
            else -> Unit
        }
    }
}

fun <T> Result<T>.defaultFailedAndError(): Result<T> = this.also {
    this.defaultFailed().defaultError()
}
