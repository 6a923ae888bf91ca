package app.media2

/**
 * Column a media list is ordered by; [column] is the MediaStore column put into the ORDER BY text
 * by [MediaSort.toString].
 */
enum class SortKey(@JvmField val column: String) {
    /**
     * These strings go into the ORDER BY text as is, so they must stay valid MediaStore column
     * names.
     */
    LastModified("date_modified"),
    Name("_display_name"),
    Size("_size"),
}
