/*
 * Runs HotSearchLifecycleAction each time the fragment reaches STARTED and cancels it when it
 * drops below, suspending until the lifecycle is destroyed.
 */
package app.browser.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.browser.HotSearchV2Fragment

suspend fun collectHotSearchLifecycle(fragment: HotSearchV2Fragment) {
    val state = Lifecycle.State.STARTED
    fragment.repeatOnLifecycle(state, HotSearchLifecycleAction(fragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
