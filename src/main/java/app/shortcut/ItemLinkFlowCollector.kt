/*
 * Collects the view model's shortcuts, and collectLatest cancels an in-progress handler call as
 * soon as a newer value arrives.
 */
package app.shortcut

import kotlinx.coroutines.flow.collectLatest
import com.welveno.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment

suspend fun ItemLinkShortCutFragment.ItemLinkFlowCollector() {
    val viewModel = viewModel.value
    viewModel.shortCuts.collectLatest(ItemLinkShortCutCollector(this, null) as suspend (Any?) -> Unit)
}
