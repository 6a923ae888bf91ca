package com.welveno.android.extrainfo

/**
 * Namespace of the extra-info module's list items; the app draws them in its own
 * CustomExtraInfoLayout.
 */
object ExtraInfoLayout {

    /** One row of the extra-info list; a non-empty [link] makes the row clickable. */
    data class ExtraInfo(
        val title: String?,
        val content: String?,
        val link: String?,
    )
}
