package app.favorites

import androidx.core.view.isVisible
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment
import state.SelectionMode

/**
 * Applies the selection mode to the history page, as FavoritesEditModeUpdater does for bookmarks:
 * the edit bar shows in selection mode, the normal bar (edit, clear) otherwise, and the rows are
 * rebound with payload 1 only when the mode really changes.
 */
class HistoryEditModeUpdater(private val fragment: HistoryFragment) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        val selecting = state == SelectionMode
        val binding = fragment.binding
        // Leaving selection mode clears the select-all check and the selected ids, so no earlier
        // selection survives into the next one.
        if (!selecting) {
            binding.selectAll.isChecked = false
            fragment.getViewModel().selectedIds.clear()
            fragment.exitEditMode()
        }
        binding.editActionBar.isVisible = selecting
        binding.editActionBarK2.isVisible = !selecting
        val adapter = fragment.adapter
        // Rows are rebound only on a real mode change, so repeated states do not redraw every row.
        // The payload lets rows bind partially.
        if (adapter.selectionMode != selecting) {
            adapter.selectionMode = selecting
            adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
        }
    }
}
