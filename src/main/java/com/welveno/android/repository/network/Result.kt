package com.welveno.android.repository.network

/**
 * State of a repository call: [Loading] while the request runs (with any cached data), [Success]
 * with the data, or [Error] with the failure.
 */
sealed class Result<out T> {

    /**
     * data stays null for a Loading with nothing cached to show.
     */
    data class Loading<out T>(val data: T? = null) : Result<T>()

    data class Success<out T>(val data: T) : Result<T>()

    /**
     * As a Result<Nothing>, an Error fits a Result of any type.
     */
    data class Error(val error: BusinessException) : Result<Nothing>()
}
