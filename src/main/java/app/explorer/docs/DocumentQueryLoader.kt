package app.explorer.docs

import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesViewModel
import media.FileCategory
import app.media2.MediaDefaults
import app.media2.MediaSort as SortOrder
import media.extensions

/**
 * Queries the documents of [category], passing this sort order as its string form.
 */
internal suspend fun SortOrder.DocumentQueryLoader(
    viewModel: DocumentFilesViewModel,
    category: FileCategory,
) = viewModel.repository.query(documentSelection(category), toString())

/**
 * Joins the category's selection and the extra selection with " AND "; null when both are null.
 */
private fun documentSelection(category: FileCategory): String? {
    // Depends on FileCategory declaration order; reordering its constants changes which selection
    // each category gets.
    val categorySelection = when (category.ordinal) {
        0 -> MediaDefaults.allSelection()
        1, 2, 3, 4 -> MediaDefaults.extensionSelection(*category.extensions)
        5 -> MediaDefaults.OTHER_SELECTION
        else -> throw NoWhenBranchMatchedException()
    }
    val extraSelection = MediaDefaults.extraSelection()
    // Null lets the query apply no filter at all.
    if (categorySelection == null && extraSelection == null) {
        return null
    }
    return buildString {
        if (categorySelection != null) {
            append("(")
            append(categorySelection)
            append(")")
        }
        if (extraSelection != null) {
            // Example: category "x" plus extra "y" gives "(x) AND y"; extra alone stays
            // unbracketed.
            if (isNotEmpty()) {
                append(" AND ")
            }
            append(extraSelection)
        }
    }
}
