/*
 * Restarts the history launcher block whenever the fragment reaches STARTED and cancels it when
 * the fragment drops below.
 */
package app.shortcut

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment

suspend fun HistoryShortCutFragment.HistoryLifecycleCollector() {
	repeatOnLifecycle(Lifecycle.State.STARTED, HistoryShortCutLauncher(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
