/*
 * Collects the view model's link items with collectLatest, dropping an unfinished handler run when
 * newer items arrive.
 */
package app.shortcut

import kotlinx.coroutines.flow.collectLatest
import com.welveno.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment

suspend fun HistoryShortCutFragment.HistoryFlowCollector() {
	val viewModel = viewModel.value
	viewModel.linkItems.collectLatest(HistoryShortCutCollector(this, null) as suspend (Any?) -> Unit)
}
