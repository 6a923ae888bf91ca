/*
 * Wraps android.util.Log with static methods callable from Java. log and i write at info level,
 * debug and d at debug, w at warn, and error and e at error.
 */
package com.welveno.android.rocketbrowser.util.log

import android.util.Log

/** The app's log: every message goes to logcat under its tag ("RocketBrowser" when none is given). */
object AppLogger {
    private const val TAG = "RocketBrowser"

    @JvmStatic
    fun log(msg: String) = log(TAG, msg)

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String, throwable: Throwable?) {
        Log.d(tag, msg, throwable)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, msg: String? = null, throwable: Throwable? = null) {
        // The message falls back to the throwable's message, then to an empty string; e.g. e(tag)
        // alone logs an empty message.
        Log.e(tag, msg ?: throwable?.message.orEmpty(), throwable)
    }
}
