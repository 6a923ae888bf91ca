/*
 * Runs one media query for each sort order it receives. loadType picks the selection, that
 * selection is narrowed to the view model's paths, and the result is emitted once.
 */
package ui.explorer.files

import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import app.media2.MediaQuery
import app.media2.MediaSort

class ApplicationListLoader(
    val loadType: Int,
    val viewModel: ApplicationFilesViewModel
) : suspend (FlowCollector<List<Any?>>, MediaSort) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<List<Any?>>, order: MediaSort) {
        val repository = ApplicationFilesViewModel.getStore(viewModel)
        val arr = viewModel.paths
        // 1 maps to images and 4 to documents, and any value outside 0 to 4, such as -1 or 5,
        // falls back to OTHER_TEXT_SELECTION.
        val sel = when(loadType) {
            0 ->
                MediaQuery.ALL_SELECTION
            1 ->
                MediaQuery.IMAGE_SELECTION
            2 ->
                MediaQuery.VIDEO_SELECTION
            3 ->
                MediaQuery.AUDIO_SELECTION
            4 ->
                MediaQuery.documentSelection()
            else ->
                MediaQuery.OTHER_TEXT_SELECTION
        }
        val data = repository.query(MediaQuery.dirSelection(sel, *arr), order.toString())
        // Only for image loads is the result also copied into viewModel.items, replacing its
        // earlier contents.
        if (loadType == 1) {
            viewModel.items.clear()
            viewModel.items.addAll(data)
        }
        // Emits the whole result as a single list.
        flowCollector.emitAll(flowOf(data))
    }
}
