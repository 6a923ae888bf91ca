package network

import com.welveno.android.repository.network.api.ApiResponse
import kotlin.coroutines.cancellation.CancellationException

/** Outcome of one extra-info call: [Success] with the payload or [Failure] with the error. */
sealed class ApiResult<out T>

data class Success<out T>(val data: T) : ApiResult<T>()

data class Failure(val error: ApiError) : ApiResult<Nothing>()

/** The server's code and message, or -100 with the exception's message when no reply came. */
data class ApiError(val code: Int, val msg: String)

/**
 * Runs [block] and turns its envelope into [Success] (code 200) or [Failure]; a thrown failure
 * becomes Failure(-100). Cancellation is passed on, not reported as a failure.
 */
suspend fun <T> safeApiCall(block: suspend () -> ApiResponse<T>): ApiResult<T> =
    try {
        val response = block()
        /**
         * Success and failure are decided by the envelope's code, not by the HTTP status.
         */
        if (response.isSuccessful) {
            Success(response.data)
        } else {
            // A null server message becomes an empty string.
            Failure(ApiError(response.code, response.msg.orEmpty()))
        }
    } catch (e: CancellationException) {
        // Rethrown so the caller's coroutine still stops; the Throwable catch below would
        // otherwise swallow it.
        throw e
    } catch (e: Throwable) {
        // Any other throwable is reported as -100. A null exception message becomes "".
        Failure(ApiError(-100, e.message.orEmpty()))
    }
