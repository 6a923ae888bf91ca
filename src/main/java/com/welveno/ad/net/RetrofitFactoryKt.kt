/*
 * Exposes a lazily created AdApiService on the report base URL and a helper that maps a suspending
 * BaseResponse call onto Result variants.
 */
@file:JvmName("RetrofitFactoryKt")

package com.welveno.ad.net

val api by lazy {
    RetrofitFactory.instance.create(
        "https://report-api.example/",
        AdApiService::class.java
    )
}

/**
 * 将net/BaseResponse转换成Result<T>
 */
suspend fun <T> execute(api: suspend () -> BaseResponse<T>) =
    try {
        api().run {
            if (code == 200) { // 判断BaseResponse里的code是否为200
                Result.Success(this.data)
            } else {
                Result.Failure(msg)
            }
        }
    } catch (throwable: Throwable) {
        // Every thrown error, cancellation included, is returned as Result.Error.
        Result.Error(throwable)
    }
