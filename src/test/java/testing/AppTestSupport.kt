package testing

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.edit
import app.device.DeviceInfo
import app.prefs.DeviceIdStore
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.ui.ColdLauncherActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** Set-up the app's tests share: the local API server, an online network, waiting for the app to settle. */
object AppTestSupport {
    /** Starts the stand-in API server and reports the network as online. */
    fun startOnline() {
        localserver.LocalApiServer.start()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** [startOnline] as a first run: the app's preferences store lives for the whole process. */
    fun startOnlineFirstRun() {
        startOnline()
        // Clears the stored device id so this test sees a first run even after other tests in the
        // same process.
        runBlocking { DeviceIdStore(RuntimeEnvironment.getApplication()).dataStore.edit { it.clear() } }
        DeviceInfo.initialized = false
    }

    /** The cold start up to the privacy agreement being accepted: the SDKs start. */
    fun agreedLauncher(): ColdLauncherActivity {
        // Without this reset, getLatestDialog below could return a dialog left over from an
        // earlier test.
        ShadowDialog.reset()
        val launcher = Robolectric.buildActivity(ColdLauncherActivity::class.java).setup().get()
        settle()
        // Throws if the agreement dialog is not shown within the settle rounds.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
        return launcher
    }

    /** Opens the browser's home and lets it settle. */
    fun openBrowser(): BrowserActivity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get().also { settle() }

    /**
     * Advances the main looper's clock by millis and runs everything due by then.
     */
    fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper [rounds] times, letting background answers (HTTP, Room) come in on their real threads. */
    fun settle(rounds: Int = 10, millis: Long = 500, sleepMillis: Long = 50) = repeat(rounds) {
        Thread.sleep(sleepMillis)
        idle(millis)
    }

    /** Runs the main looper and waits in real time, a hundred rounds at most, until [done]. */
    fun until(idleMillis: Long = 100, sleepMillis: Long = 20, done: () -> Boolean) {
        // After 100 rounds this returns even if done never held, so the caller must check. With
        // the defaults that is at most 10 s of looper time and about 2 s of sleep.
        repeat(100) {
            idle(idleMillis)
            if (done()) return
            Thread.sleep(sleepMillis)
        }
    }

    /**
     * The settings store is a process singleton: tests that change settings clear it before Koin stops. DataStore runs
     * an edit's change in its caller's context, so the app's pending edits need the main looper: it keeps running
     * until the clear is done (at most some fifteen seconds).
     */
    fun clearSettingsAndStop() {
        // Throws ClassCastException if Koin binds another SettingsFlowProvider implementation.
        val settings = GlobalContext.get().get<app.setting.flow.SettingsFlowProvider>() as app.browser.store.BrowserSettingsRepository
        // The clear runs on IO, not blocking this thread, because this thread must keep driving
        // the main looper in the loop below.
        val clear = CoroutineScope(Dispatchers.IO).async { settings.dataStore.edit { it.clear() } }
        var rounds = 0
        // 1500 rounds × 10 ms of sleep give the fifteen-second limit. Koin stops even if the clear
        // has not completed.
        while (!clear.isCompleted && rounds++ < 1500) {
            idle(10)
            Thread.sleep(10)
        }
        stopKoin()
    }
}
