/*
 * Splits sequence.input into IntRanges lying between delimiter matches, computing them lazily.
 * hasNext and next call calculateNext only when nextState is -1, and the result stays cached in
 * nextItem until next hands it out and resets nextState to -1. Setting nextSearchIndex to -1 marks
 * that the final range has been produced, so the following calculateNext sets nextState to 0.
 */
package text.search

import java.util.NoSuchElementException

class DelimitedRangeIterator(val sequence: DelimitedSequence) : Iterator<IntRange> {
    var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
    var currentStartIndex: Int = sequence.startIndex.coerceIn(0, sequence.input.length)
    var nextSearchIndex: Int = currentStartIndex
    var nextItem: IntRange? = null
    var counter = 0

    private fun calculateNext() {
        if (nextSearchIndex < 0) {
            nextState = 0
            nextItem = null
        } else {
            val delimitedSequence = sequence
            // With a positive limit, counter counts the ranges produced, and the range that
            // reaches the limit takes the whole rest of the input. For example, with limit 2 on
            // "a,b,c" the ranges are 0..0 and then 2..4.
            if (delimitedSequence.limit > 0 && ++counter >= delimitedSequence.limit || nextSearchIndex > delimitedSequence.input.length) {
                nextItem = currentStartIndex..delimitedSequence.input.lastIndex
                nextSearchIndex = -1
            } else {
                val match = sequence.getNextMatch(sequence.input, nextSearchIndex)
                if (match == null) {
                    nextItem = currentStartIndex..delimitedSequence.input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val (index, length) = match
                    // For input "a,b" with a match at index 1 of length 1, this yields 0..0, and
                    // the next range starts at index 2.
                    nextItem = currentStartIndex until index
                    currentStartIndex = index + length
                    // An empty match would be found at the same index again, so the search moves
                    // on by one while the next range still starts at the match.
                    nextSearchIndex = currentStartIndex + (if (length == 0) 1 else 0)
                }
            }
            nextState = 1
        }
    }

    override fun next(): IntRange {
        if (nextState == -1)
            calculateNext()

        if (nextState == 0)
            throw NoSuchElementException()

        val result = nextItem
        nextItem = null
        nextState = -1

        return result as IntRange
    }

    override fun hasNext(): Boolean {
        if (nextState == -1)
            calculateNext()

        return nextState == 1
    }
}
