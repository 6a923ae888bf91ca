package app.launch

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.device.DeviceInfo
import app.prefs.DeviceIdStore
import app.prefs.SetBooleanPreferenceAction
import com.welveno.ad.SQAdBridge
import com.welveno.android.rocketbrowser.ui.ColdLauncherActivity
import kotlinx.coroutines.launch

/**
 * Launcher step selected by [mode]:
 *   0    -> creates the [SQAdBridge] for the activity
 *   1    -> posts the ad SDK setup to the UI thread
 *   2    -> stores the launch flag and binds the SDK info to the application
 *   else -> finishes the activity
 */
internal class ColdLaunchStep(
    private val activity: ColdLauncherActivity,
    private val mode: Int,
) : () -> Any? {

    /**
     * Only mode 0 returns a value, the new bridge; every other mode returns Unit after its step.
     */
    override fun invoke(): Any? {
        when (mode) {
            0 -> return SQAdBridge(activity)
            else -> runStep()
        }
        return Unit
    }

    private fun runStep() {
        when (mode) {
            1 -> {
                // Runs on the UI thread because this step may be invoked off it.
                activity.runOnUiThread { activity.configureTTAdSdk() }
            }
            2 -> {
                val vm = activity.viewModel.value
                // The flag write is launched asynchronously, so the SDK bind below does not wait
                // for it.
                vm.viewModelScope.launch {
                    val store = vm.lazyKoin.value as DeviceIdStore
                    store.dataStore.edit(SetBooleanPreferenceAction(true, null) as suspend (MutablePreferences) -> Unit)
                }
                val application = activity.application
                // Skipped when sdkInfo is null; the cached OAID may be passed as is.
                DeviceInfo.sdkInfo?.bind(application, DeviceInfo.cachedOaid, activity)
            }
            else -> activity.finish()
        }
    }
}
