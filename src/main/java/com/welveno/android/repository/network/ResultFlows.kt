package com.welveno.android.repository.network

import com.welveno.android.repository.network.api.ApiResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

/**
 * Turns a cached flow (for example the stored user data) into results refreshed by [networkCall]:
 * Loading with the first cached value, then the request, whose caller saves the new data into the
 * cache; on success every cache value comes as Success, so the flow stays open. A reply whose code
 * is not 200 ends in Error with the server's code and message; a thrown failure goes to [onError]
 * first and ends in Error with code -100.
 */
fun <T> Flow<T>.asResultFlow(
    networkCall: suspend () -> ApiResponse<*>,
    onError: (Throwable) -> Unit = {},
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
): Flow<Result<T>> {
    val cacheFlow = this
    return channelFlow<Result<T>> {
        // first() suspends until the cache emits. On an empty cache it throws
        // NoSuchElementException, which ends in Error -100.
        send(Result.Loading(cacheFlow.first()))
        val response = networkCall()
        if (response.isSuccessful) {
            // For a cache that keeps emitting, collect never returns, so after a successful call
            // the flow stays open.
            cacheFlow.collect {
                send(Result.Success(it))
            }
        } else {
            send(Result.Error(BusinessException(response.code, response.msg)))
        }
    }.flowOn(dispatcher).catch {
        onError(it)
        // A failure without a message leaves errorMessage null.
        emit(Result.Error(BusinessException(-100, it.message)))
    }
}
