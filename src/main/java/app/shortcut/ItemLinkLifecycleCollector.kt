/*
 * Runs the item-link launcher block while the fragment is at least STARTED, restarting it on each
 * return to STARTED.
 */
package app.shortcut

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment

suspend fun ItemLinkShortCutFragment.ItemLinkLifecycleCollector() {
    repeatOnLifecycle(Lifecycle.State.STARTED, ItemLinkShortCutLauncher(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
