/*
 * Forwards each value of the edit mode flow to a SelectionToggler bound to the fragment.
 */
package app.explorer.docs

import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the edit mode's selection flow.
 */
internal suspend fun DocumentFilesFragment.DocumentStateObserver() {
    // A newer value cancels the toggler's still-running call for the previous one.
    editModeViewModel.editModeFlow.collectLatest(SelectionToggler(this@DocumentStateObserver, null) as suspend (Any?) -> Unit)
}
