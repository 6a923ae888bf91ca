package app.shortcut

import kotlinx.coroutines.flow.collectLatest
import com.welveno.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel

/**
 * Suspends while linkItems emits, handing each value to the history collector.
 */
suspend fun HistoryShortCutFragment.HistoryFlowCollector() {
	val viewModel = viewModel.value as ShortCutViewModel
	viewModel.linkItems.collectLatest(HistoryShortCutCollector(this, null) as suspend (Any?) -> Unit)
}
