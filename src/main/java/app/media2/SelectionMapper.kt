package app.media2

/**
 * The per-item transform of MediaQuery's joinToString calls, chosen by kind: 0 gives an exact
 * mime-type clause, 1 a mime-type prefix clause.
 */
class SelectionMapper(private val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence = when (kind) {
        0 -> MediaQuery.mimeTypeSelection(item as String, true)
        else -> MediaQuery.mimeLikeSelection(item as String, true)
    }
}
