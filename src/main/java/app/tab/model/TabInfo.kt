package app.tab.model

import android.graphics.Bitmap

/** One row of the tab preview: the tab's position, title, favicon, page thumbnail and whether it is current. */
data class TabInfo(
    val id: Int,
    val title: String,
    val icon: Bitmap?,
    val thumbnail: Bitmap?,
    val isCurrent: Boolean,
)
