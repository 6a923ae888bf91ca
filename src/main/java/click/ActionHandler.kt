/*
 * One handler serves both file-list screens: kind picks the activity cast and the view-model flow,
 * and the dialog's item index maps straight into SORTS.
 */
package click

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import app.media2.MediaSort
import app.media2.SortKey
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import media.SortOrder

/**
 * The title bar's right action of the file lists: the sort picker. Kind 18 sorts the application
 * list, kind 19 the document list; the picked sort reloads the list.
 */
class ActionHandler(private val target: Any, private val kind: Int) : (View) -> Unit {
    /**
     * The flow is resolved before the dialog opens, so an unknown kind throws on click.
     */
    override fun invoke(view: View) {
        @Suppress("UNCHECKED_CAST")
        val sort = when (kind) {
            18 -> ((target as ApplicationFilesActivity).viewModel.value as ApplicationFilesViewModel).stateFlow
            19 -> ((target as DocumentFilesActivity).viewModel.value as DocumentFilesViewModel).sortFlow
            else -> throw IllegalArgumentException("ActionHandler kind $kind")
        } as MutableStateFlow<MediaSort>
        // The target is also the dialog's context, so for both kinds it must be an Activity.
        val activity = target as Activity
        // Each pick sets the flow's value to SORTS[which], which is the label index; for example,
        // the third label gives name ascending.
        AlertDialog.Builder(activity)
            .setTitle(R.string.explorer_sort)
            .setItems(R.array.explorer_sort_options) { _, which -> sort.value = SORTS[which] }
            .show()
    }

    /**
     * SORTS must keep the length and order of explorer_sort_options, or a pick reads the wrong
     * sort or runs past the end.
     */
    private companion object {
        /** In the order of the explorer_sort_options labels. */
        val SORTS = listOf(
            MediaSort(SortKey.LastModified, SortOrder.DESC),
            MediaSort(SortKey.LastModified, SortOrder.ASC),
            MediaSort(SortKey.Name, SortOrder.ASC),
            MediaSort(SortKey.Name, SortOrder.DESC),
            MediaSort(SortKey.Size, SortOrder.DESC),
            MediaSort(SortKey.Size, SortOrder.ASC),
        )
    }
}
