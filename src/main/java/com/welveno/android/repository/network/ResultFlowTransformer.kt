/*
 * Turns network calls that return ApiResponse into Result values, either as one suspended call or
 * as flows that emit Loading and then Success or Error. For a successful response, successCall is
 * launched in the injected appScope, so the result is sent without waiting for that work to
 * finish. Exceptions thrown upstream go through handleException, which logs them and wraps them in
 * a BusinessException error. A 403 also clears the injected LoginSourceProvider. The bounded
 * variant emits a cache snapshot first and afterwards relays every cache emission as Success.
 */
package com.welveno.android.repository.network

import com.welveno.android.repository.network.api.ApiResponse
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.welveno.android.rocketbrowser.util.log.AppLogger
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.prefs.LoginSourceProvider
import retrofit2.HttpException

class ResultFlowTransformer : KoinComponent {

    private val gson: Gson by inject()
    private val userDataStore: LoginSourceProvider by inject()

    /**
     * Scope for the successCall jobs. Because they are launched here and not in the flow's own
     * coroutine, a failure in successCall never reaches the catch blocks below.
     */
    private val appScope: CoroutineScope by inject()

    /**
     * Every path returns Result.Error. Code -100 is used whenever no server code can be read: for
     * non-HTTP exceptions, for a 403, for a missing error body, or for an error body that does not
     * parse.
     */
    internal suspend fun handleException(exception: Throwable): Result.Error {
        AppLogger.e(throwable = exception, tag = "Network")
        return when (exception) {
            is HttpException -> when (exception.code()) {
                // 403 时清除用户数据
                403 -> {
                    // For a 403 the error body is never read. Stored user data is cleared before
                    // the error is returned.
                    userDataStore.clear()
                    Result.Error(BusinessException(-100, exception.message))
                }

                else -> {
                    // The error body can be null, for example when the exception carries no
                    // response. That case falls through to -100 with the exception message.
                    val errorTxt: ResponseBody? = exception.response()?.errorBody()
                    if (errorTxt != null) {
                        // The error body is parsed as ApiResponse so the server's own code and msg
                        // reach the caller; a body that is not valid JSON yields null and falls
                        // back below.
                        val apiResponse = kotlin.runCatching {
                            gson.fromJson<ApiResponse<*>?>(
                                errorTxt.charStream(), ApiResponse::class.java
                            )
                        }.getOrNull()
                        if (apiResponse != null) {
                            Result.Error(
                                BusinessException(
                                    apiResponse.code, apiResponse.msg
                                )
                            )
                        } else {
                            Result.Error(BusinessException(-100, exception.message))
                        }
                    } else {
                        Result.Error(BusinessException(-100, exception.message))
                    }
                }
            }

            else -> Result.Error(BusinessException(-100, exception.message))
        }
    }

    // ------------------------------------------------ 有有界缓存 ------------------------------------------------

    /**
     * @param shouldRequest 请求前的自定义条件
     * @param successCall 请求成功后的执行内容-保存数据
     * @param cacheFlow 数据缓存流
     * @param networkCall 远程调用
     * @param dispatcher 默认在IO线程执行
     *
     * 转化 [networkCall] : 控制流程 => 请求前的自定义条件? 远程数据 <=> 缓存数据
     *
     */
    fun <T, A> asBoundedResultFlow(
        cacheFlow: () -> Flow<T>,
        networkCall: suspend () -> ApiResponse<A>,
        successCall: suspend (ApiResponse<A>) -> Unit = {},
        shouldRequest: suspend () -> Boolean = { true },
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): Flow<Result<T>> {
        // cacheFlow() is called twice, once for a one-shot snapshot and once for live collection,
        // so it must return a flow that can be collected again. If the cache flow is empty,
        // first() throws, and the catch below turns this into a -100 error.
        return channelFlow<Result<T>> {
            val cachedData = cacheFlow().first()
            send(Result.Loading(cachedData))
            if (shouldRequest()) {
                val response = networkCall()
                if (response.isSuccessful) {
                    // Saving runs while the cache is being collected. If the cache holds X, the
                    // stream is Loading(X), Success(X), then Success(new value) once successCall
                    // writes it.
                    appScope.launch {
                        successCall(response)
                    }
                    // This collect suspends for as long as cacheFlow keeps emitting, so the result
                    // flow only completes when the cache flow completes.
                    cacheFlow().collect {
                        send(Result.Success(it))
                    }
                } else {
                    // On a server-reported failure, no cache values follow. The stream ends as
                    // Loading(cached) followed by Error.
                    send(Result.Error(BusinessException(response.code, response.msg)))
                }
            } else {
                cacheFlow().collect {
                    send(Result.Success(it))
                }
            }
        }.flowOn(dispatcher).catch {
            // Because catch sits after flowOn, errors from shouldRequest, networkCall or cacheFlow
            // are mapped here, and handleException runs in the collector's context.
            emit(handleException(it))
        }
    }

    // ------------------------------------------------ 挂起唯一方法执行 ------------------------------------------------

    /**
     * @param successCall 请求成功后的执行内容-保存数据
     * @param networkCall 远程调用
     * @param transformer 返回结构体 [T] 转化
     * @param dispatcher 默认在IO线程执行
     *
     * 挂起方法 [asResult]
     *
     */
    @Suppress("UNUSED")
    suspend fun <T, R> asResult(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: (suspend (ApiResponse<T>) -> Unit)? = {},
        transformer: (T) -> R,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): Result<R> {
        return withContext(dispatcher) {
            kotlin.runCatching {
                val response = networkCall()
                if (response.isSuccessful) {
                    appScope.launch {
                        successCall?.invoke(response)
                    }
                    // An exception thrown by transformer is caught by runCatching and mapped
                    // through handleException, the same way a network exception is.
                    Result.Success(transformer(response.data))
                } else {
                    Result.Error(BusinessException(response.code, response.msg))
                }
            }.getOrElse {
                handleException(it)
            }
        }
    }

    // ---------------------------------- Flow处理 ----------------------------------

    /**
     * @param successCall 请求成功后的执行内容-保存数据
     * @param networkCall 远程调用
     * @param transform 返回结构体 [T] 转化
     * @param dispatcher 默认在IO线程执行
     *
     */
    fun <T, R> asResultFlow(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (ApiResponse<T>) -> Unit = {},
        transform: (T) -> R,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): Flow<Result<R>> {
        // Emits Loading with no data, then exactly one Success or Error, then completes. An
        // exception from transform is caught and emitted as an error.
        return flow<Result<R>> {
            emit(Result.Loading())
            val response = networkCall()
            if (response.isSuccessful) {
                appScope.launch {
                    successCall(response)
                }
                emit(Result.Success(transform(response.data)))
            } else {
                emit(Result.Error(BusinessException(response.code, response.msg)))
            }
        }.flowOn(dispatcher).catch {
            emit(handleException(it))
        }
    }

    /**
     * Same sequence as the overload above, but response.data is emitted without any conversion.
     */
    @Suppress("UNUSED")
    fun <T> asResultFlow(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (ApiResponse<T>) -> Unit = {},
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): Flow<Result<T>> {
        return flow<Result<T>> {
            emit(Result.Loading())
            val response = networkCall()
            if (response.isSuccessful) {
                appScope.launch {
                    successCall(response)
                }
                emit(Result.Success(response.data))
            } else {
                emit(Result.Error(BusinessException(response.code, response.msg)))
            }
        }.flowOn(dispatcher).catch {
            emit(handleException(it))
        }
    }
}
