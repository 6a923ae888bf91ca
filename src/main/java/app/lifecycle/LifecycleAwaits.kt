/*
 * Suspends a coroutine until a Lifecycle reaches STARTED by registering an observer whose onStart
 * resumes the waiting continuation.
 */
package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 挂起直到生命周期至少处于 STARTED。
 *   - 当前已 STARTED 直接返回，不挂；
 *   - 否则等生命周期到 STARTED 后即返回；
 *   - 无论正常返回还是异常/取消，都会移除注册的观察者。
 */
suspend fun Lifecycle.awaitStarted() {
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) return
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            val o = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // The isActive check stops a later onStart, or one arriving after
                    // cancellation, from resuming the continuation a second time.
                    if (cont.isActive) cont.resume(Unit)
                }
            }
            observer = o
            // If the lifecycle is already STARTED by now, addObserver replays the events to the
            // new observer and onStart fires at once.
            this@awaitStarted.addObserver(o)
        }
    } finally {
        observer?.let { removeObserver(it) }
    }
}
