/*
 * A repeating TimerTask: each run stores ReadyChecker.check() in a BooleanRef shared with whoever
 * created the task. On the first true result it cancels itself and the host's timer, then posts
 * DelayedAdInitRunnable, with 3 as its last argument, to the host's handler with no delay.
 */
package unnamed

import adcallback.AdListener
import android.app.Application
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import readiness.ReadyChecker

class TimerCheckTask(
    private val ready: Ref.BooleanRef,
    private val host: OaidHost,
    private val application: Application,
    private val oaid: String,
    private val callback: AdListener,
) : TimerTask() {
    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    override fun run() {
        ready.element = ReadyChecker.check()
        if (ready.element) {
            // Cancelling first stops later ticks from posting the runnable a second time. It does
            // not interrupt the run already in progress.
            cancel()
            host.timer?.cancel()
            host.handler().postDelayed(
                DelayedAdInitRunnable(
                    host,
                    application,
                    oaid,
                    callback,
                    3,
                ), 0
            )
        }
    }
}
