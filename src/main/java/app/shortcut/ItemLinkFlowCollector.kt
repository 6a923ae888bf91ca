package app.shortcut

import app.flow.collectSafely
import com.welveno.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel

/**
 * Suspends while shortCuts emits; values go to the item-link collector.
 */
suspend fun ItemLinkShortCutFragment.ItemLinkFlowCollector() {
    val viewModel = viewModel.value as ShortCutViewModel
    viewModel.shortCuts.collectSafely(ItemLinkShortCutCollector(this, null))
}
