/*
 * Coroutine body that runs HistoryCollectBlock each time the fragment reaches STARTED and cancels
 * it when the fragment stops.
 */
package app.favorites

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment
import kotlinx.coroutines.CoroutineScope

class HistoryStateCollector(private val fragment: HistoryFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, HistoryCollectBlock(fragment))
    }
}
