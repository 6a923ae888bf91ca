/*
 * Coroutine body that runs FavoritesLoadLauncher while the fragment is at least STARTED.
 */
package app.favorites

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment
import kotlinx.coroutines.CoroutineScope

class FavoritesFragmentLifecycleCollector(private val fragment: FavoritesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels the block below STARTED, restarts it on return, and suspends
        // until the lifecycle is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, FavoritesLoadLauncher(fragment, null) as suspend CoroutineScope.() -> Unit)
    }
}
