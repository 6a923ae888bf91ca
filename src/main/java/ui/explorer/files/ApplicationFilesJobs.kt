package ui.explorer.files

import app.ui.listener.ListItem
import com.welveno.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/*
 * The jobs of the application files list that FunFileItem2 starts while the fragment is created:
 * the loader (FunFileOperationsHelper3) and the two edit-mode observers (FunFileItemContent1,
 * FunFileOperationsHelper1), and the bodies they hand each value to.
 */

/** Launches the list's three collectors side by side. */
class ApplicationFilesCollectors(private val fragment: ApplicationFilesFragment) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each collector runs in its own child coroutine, so one that never completes does not
        // hold up the others.
        scope.launch { FunFileOperationsHelper3(fragment).invoke(this) }
        scope.launch { FunFileItemContent1(fragment).invoke(this) }
        scope.launch { FunFileOperationsHelper1(fragment).invoke(this) }
    }
}

/** Shows the loaded rows, or the empty view when there are none. */
class FunFileOperationsHelper4(private val fragment: ApplicationFilesFragment) : suspend (Any?) -> Unit {
    /**
     * Unchecked cast: a list of another element type fails only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(items: Any?) = fragment.showFiles(items as List<ListItem>)
}

/** Turns the rows' check boxes on (edit mode) and off. */
class FunFileItemContent2(private val fragment: ApplicationFilesFragment) : suspend (Any?) -> Unit {
    override suspend fun invoke(editMode: Any?) {
        // A null or non-Boolean value throws here.
        if (editMode as Boolean) fragment.fileAdapter.enterSelectionMode() else fragment.fileAdapter.exitSelectionMode()
    }
}

/** Checks the selected files' rows. */
class FunFileOperationsHelper2(private val fragment: ApplicationFilesFragment) : suspend (Any?) -> Unit {
    /**
     * The set's elements are passed on unchecked.
     */
    override suspend fun invoke(selected: Any?) = fragment.fileAdapter.updateSelectedItems(selected as Set<*>)
}

/** Whether edit mode is on (some file selected). */
val EditModeViewModel.editModeFlow: Flow<Any?>
    get() = editMode

/** The selected files, each time the selection changes. */
@Suppress("UNCHECKED_CAST")
val EditModeViewModel.selectedFilesFlow: Flow<Any?>
    get() = selectedState as Flow<Any?>
