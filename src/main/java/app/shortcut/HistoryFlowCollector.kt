package app.shortcut

import app.flow.collectSafely
import com.welveno.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel

/**
 * Suspends while linkItems emits, handing each value to the history collector.
 */
suspend fun HistoryShortCutFragment.HistoryFlowCollector() {
	val viewModel = viewModel.value as ShortCutViewModel
	viewModel.linkItems.collectSafely(HistoryShortCutCollector(this, null))
}
