/*
 * Reruns collectHotSearchK2 each time the fragment reaches STARTED, and cancels it whenever the
 * fragment drops below STARTED.
 */
package app.browser.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.browser.HotSearchK2Fragment

class HotSearchK2LifecycleCollector(
    private val fragment: HotSearchK2Fragment,
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectHotSearchK2(fragment)
        }
    }
}
