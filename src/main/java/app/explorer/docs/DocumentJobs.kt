package app.explorer.docs

import app.media2.MediaDefaults
import com.welveno.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesFragment
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/*
 * The three jobs DocumentFilesCollector launches for the documents list, each running the
 * fragment's own collector of the same name.
 */

/** Loads the fragment's category in the picked order ([DocumentFilesFragment.DocumentFilesLoader]). */
class DocumentFilesLoader(private val fragment: DocumentFilesFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused. The job is the fragment's DocumentFilesLoader, so what is
     * loaded and in which order is changed there, not here.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.DocumentFilesLoader()
}

/** Turns the rows' check boxes on and off with edit mode ([DocumentFilesFragment.DocumentStateObserver]). */
class DocumentStateObserver(private val fragment: DocumentFilesFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Same delegation as above, with the scope unused. The check-box toggling is in the fragment's
     * DocumentStateObserver.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.DocumentStateObserver()
}

/** Checks the selected rows ([DocumentFilesFragment.DocumentEventObserver]). */
class DocumentEventObserver(private val fragment: DocumentFilesFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Same delegation again. Row checking is done by the fragment's DocumentEventObserver.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.DocumentEventObserver()
}

/** The media store the documents are queried from. */
val DocumentFilesViewModel.repository: MediaDefaults
    get() = lazyStore.value as MediaDefaults

/** Whether edit mode is on (some file selected): the lists show their check boxes. */
val EditModeViewModel.editModeFlow: Flow<Any?>
    get() = editMode

/** The selected files, each time the selection changes. */
@Suppress("UNCHECKED_CAST")
val EditModeViewModel.updates: Flow<Any?>
    get() = selectedState as Flow<Any?>
