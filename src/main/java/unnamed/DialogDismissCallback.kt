package unnamed

import adcallback.AdListener
import android.app.Application
import java.util.TimerTask

/**
 * Poll task of the launch (every 100 ms on the host's poll timer): once the ad-switch request has
 * ended ([AdInitializer.configReady], set on success and on failure) it stops itself and the timer
 * and hands over to the main thread, where [DelayedAdInitRunnable] either starts the SDKs or asks for
 * the privacy agreement first.
 */
class DialogDismissCallback(
    private val host: AdInitializer,
    private val application: Application,
    private val accessPem: String?,
    private val callback: AdListener,
) : TimerTask() {

    override fun run() {
        // Returning keeps the task scheduled, so it checks again on the next tick.
        if (!host.configReady) {
            return
        }
        // Both are needed: cancel() stops this task, and the timer's cancel ends the timer's
        // thread.
        cancel()
        host.pollTimer?.cancel()
        // A delay of 0 still posts, so the init runs on the main thread after the current message.
        host.handler().postDelayed(
            DelayedAdInitRunnable(host, application, accessPem.orEmpty(), callback, PRIVACY_CHECK),
            0
        )
    }

    private companion object {
        /** Any mode past 3 makes DelayedAdInitRunnable check the privacy agreement. */
        const val PRIVACY_CHECK = 4
    }
}
