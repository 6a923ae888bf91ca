/*
 * Runs the link launcher block each time the fragment reaches STARTED and cancels it when the
 * fragment leaves that state.
 */
package app.shortcut

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment

suspend fun LinkShortCutNewFragment.LinkLifecycleCollector() {
    repeatOnLifecycle(Lifecycle.State.STARTED, LinkShortCutNewLauncher(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
