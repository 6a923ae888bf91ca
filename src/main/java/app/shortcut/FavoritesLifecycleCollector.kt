/*
 * Runs the launcher block each time the fragment reaches STARTED, cancels it below STARTED, and
 * suspends until the lifecycle is destroyed.
 */
package app.shortcut

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment

suspend fun FavoritesShortCutFragment.FavoritesLifecycleCollector() {
    repeatOnLifecycle(Lifecycle.State.STARTED, FavoritesShortCutLauncher(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
