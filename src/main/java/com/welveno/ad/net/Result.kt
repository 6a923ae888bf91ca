/*
 * Wraps an outcome as exactly one of three cases: a value, a failure message, or a caught
 * throwable.
 */
package com.welveno.ad.net

/**
 * Because T is covariant, Failure and Error, typed Result<Nothing>, can stand for any Result<T>.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure(val errorMsg: String) : Result<Nothing>()
    data class Error(val throwable: Throwable) : Result<Nothing>()

    override fun toString(): String {
        /**
         * The when covers every sealed subclass, so it needs no else branch.
         */
        return when (this) {
            is Success<*> -> "Success[data = ${this.data}]"
            is Failure -> "Failure[errorMsg = ${this.errorMsg}]"
            is Error -> "Error[throwable = ${this.throwable}]"
        }
    }
}
