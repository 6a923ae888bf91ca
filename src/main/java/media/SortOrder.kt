package media

/**
 * Direction of a media sort; its name is appended to the ORDER BY text.
 */
enum class SortOrder {
    /**
     * The constant names are the SQL keywords, so renaming one changes the query text.
     */
    ASC,
    DESC,
}
