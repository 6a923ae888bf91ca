package listener

import app.ui.listener.ContentItem
import app.ui.listener.ListItem
import callback.FileItemAdapterCallback

/** A list row: a file ([ItemEvent]) or a group header. */
typealias ListEvent = ListItem

/** A list row holding a file. */
typealias ItemEvent = ContentItem

/**
 * [FileItemAdapterCallback] under the names the document list uses: a checked row is toggled,
 * a tapped row opened.
 */
interface ItemClickListener : FileItemAdapterCallback {
    fun onItemToggle(event: ListEvent?, shouldAdd: Boolean)

    fun onItemOpen(data: ListEvent)

    /**
     * Passes the adapter's flag on unchanged as shouldAdd; a null row stays null.
     */
    override fun onItemChecked(item: ListItem?, z: Boolean) = onItemToggle(item, z)

    override fun onItemClick(item: ListItem) = onItemOpen(item)
}
