package app.explorer.docs

import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesFragment
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import app.prefs.IndexedFlow
import app.media2.MediaSort

/**
 * Queries the documents of the fragment's category each time [DocumentFilesViewModel.fileList] emits
 * and hands the latest result to the fragment.
 */
internal suspend fun DocumentFilesFragment.DocumentFilesLoader() {
    // Read once, so every query in this collection uses the same view model and category.
    val viewModel: DocumentFilesViewModel = this.viewModel
    val category = fileCategory

    // Each new fileList emission cancels a query still running, so only the latest result reaches
    // the fragment; 20 is passed to IndexedFlow unexplained.
    IndexedFlow(
        viewModel.fileList
            .transformLatest { sort -> emit(
                (sort as MediaSort).DocumentQueryLoader(
                    viewModel = viewModel,
                    category = category
                ) )
            }
            .flowOn(Dispatchers.IO), // Query on the IO dispatcher
        20
    ).collectLatest(FileListUpdater(this@DocumentFilesLoader, null) as suspend (Any?) -> Unit)
}
