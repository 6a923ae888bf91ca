package text.search

/**
 * The ranges of [input] between the delimiters that [getNextMatch] finds (index and length of the
 * next delimiter at or after a start index, e.g. a DelimiterSearch), starting at [startIndex];
 * with a positive [limit] the limit-th range takes the rest of the input.
 */
class DelimitedSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    /**
     * Every call builds a new iterator from this sequence's fields.
     */
    override fun iterator(): Iterator<IntRange> = DelimitedRangeIterator(this)
}
