/*
 * Forwards edit mode updates to a SelectedFilesUpdater bound to the fragment, suspending while the
 * flow is collected.
 */
package app.explorer.docs

import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the edit mode's update state.
 */
internal suspend fun DocumentFilesFragment.DocumentEventObserver() {
    // collectLatest cancels an unfinished handler call when a newer update arrives.
    editModeViewModel.updates.collectLatest(SelectedFilesUpdater(this@DocumentEventObserver, null) as suspend (Any?) -> Unit)
}
