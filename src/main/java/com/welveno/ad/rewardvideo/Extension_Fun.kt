package com.welveno.ad.rewardvideo

import android.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

fun countDownCoroutines(total:Int,onTick:(Int)->Unit,onFinish:()->Unit ,scope:CoroutineScope): Job {
    return flow {
        // Emits total, total-1, down to 0 with one second between emissions, so total=3 gives four
        // ticks over about four seconds.
        for (i in total downTo 0) {
            emit(i)
            delay(1000)
        }
    }.flowOn(Dispatchers.Default)//flowOn 操作符用于改变 Flow 上游操作符的上下文（Context）
        .onCompletion {
            // onFinish runs only after a normal finish while the scope is still active;
            // cancellation or an error skips it.
            if (scope.isActive && it == null) {
                onFinish() }
        }
        .onEach {
            onTick(it)
        }
        .flowOn(Dispatchers.Main)
        .launchIn(scope)

}

/**
 * Any string Color.parseColor rejects, such as an empty or malformed one, yields defaultColor
 * instead of throwing.
 */
fun String.toColor(defaultColor: Int = Color.WHITE): Int {
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        defaultColor
    }
}

fun getPhoneModel():String{
    return android.os.Build.MODEL
}
