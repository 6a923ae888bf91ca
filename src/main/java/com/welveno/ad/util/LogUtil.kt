package com.welveno.ad.util

import android.util.Log

/**
 * The ad module's logger over android.util.Log; messages without a tag go under "SQAd".
 */
object LogUtil {
    private const val DEFAULT_TAG = "SQAd"

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    /**
     * This is the only overload without a tag. Everything logged through it goes under
     * DEFAULT_TAG.
     */
    fun e(msg: String) {
        Log.e(DEFAULT_TAG, msg)
    }
}
