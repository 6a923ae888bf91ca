/*
 * Starts ExplorerStateObserver under repeatOnLifecycle at STARTED. collect suspends until the
 * lifecycle is destroyed, restarting the observer on each return to STARTED.
 */
package app.explorer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity

/** StorageExplorerActivity lifecycle.repeatOnLifecycle 封装 */
class StorageLifecycleCollector(private val activity: StorageExplorerActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, ExplorerStateObserver(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
