/*
 * Ties the cold-launcher coroutine to the activity lifecycle, so it runs only while the activity
 * is at least CREATED.
 */
package app.launch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.ColdLauncherActivity
import kotlinx.coroutines.CoroutineScope

internal suspend fun coldLauncherLifecycleJob(activity: ColdLauncherActivity) {
    // Cancels the block when the lifecycle drops below CREATED and restarts it on return; suspends
    // until the lifecycle is destroyed.
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        (ColdLauncherCoroutine(activity, null) as suspend (CoroutineScope) -> Unit).invoke(this)
    }
}
