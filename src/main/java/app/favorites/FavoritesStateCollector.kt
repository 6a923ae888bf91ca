/*
 * Coroutine body that runs FavoritesActivityCollector2 each time the activity reaches STARTED.
 */
package app.favorites

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity
import kotlinx.coroutines.CoroutineScope

class FavoritesStateCollector(private val activity: FavoritesActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The block is cancelled when the activity stops and launched again when it restarts.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, FavoritesActivityCollector2(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
