package text.search

import kotlin.coroutines.CoroutineContext
import kotlin.text.indexOf
import kotlin.text.indexOfAny

/**
 * Finds the next delimiter in a char sequence: single chars from [delimiters] when [mode] is 0,
 * strings from [delimiters] when [mode] is 1.
 * @return Pair of Int: index of occurrence and length of the matched delimiter
 *
 * Any other [mode] adds a coroutine context element to a coroutine context instead.
 */
class DelimiterSearch(
        val mode: Int,
        val delimiters: Any?,
        val ignoreCase: Boolean
): Function2<Any?, Any?, Any?>{

    /**
     * Returns index and delimiter length, or null when nothing matches at or after startIndex;
     * mode 0 always reports length 1.
     */
    fun findDelimiter(input: CharSequence, startIndex: Int): Pair<Int, Int>? {
        when (mode) {
            0 -> {
                // search by delimiter chars
                val index = input.indexOfAny(delimiters as CharArray, startIndex, ignoreCase)
                return if(index < 0) null else index to 1
            }
            else -> {
                // search by delimiter strings
                @Suppress("UNCHECKED_CAST")
                val match = findStringIndexOf(input, delimiters as List<String>, startIndex, ignoreCase)
                return if(match == null) null else match.first to match.second.length
            }
        }
    }

    /**
     * Modes 0 and 1 both search; the search variant itself is picked inside findDelimiter, where
     * anything but 0 means strings.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (mode) {
        0 -> findDelimiter(p1 as CharSequence, (p2 as Number).toInt())
        1 -> findDelimiter(p1 as CharSequence, (p2 as Number).toInt())
        else -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
    }

    /** find the first matching string in [strings] and return the pair of found index and the matching string (member of [strings])*/
    private fun findStringIndexOf(input: CharSequence, strings: List<String>, startIndex: Int, ignoreCase: Boolean): Pair<Int, String>? {
        // A single case-sensitive delimiter can use plain indexOf instead of testing every
        // position.
        if(!ignoreCase && strings.size == 1) {
            val string = strings.first()
            val index = input.indexOf(string, startIndex)
            return if(index < 0) null else index to string
        }

        // The range runs to input.length inclusive so an empty delimiter can still match at the
        // very end; a negative start is clamped to 0.
        val indices = Math.max(startIndex, 0)..input.length
        if(input is String) {
            for(index in indices) {
                // At each index the first listed delimiter that matches wins, so with "ab" before
                // "abc" the shorter one is taken even when the longer also fits.
                val result = strings.firstOrNull {
                    it.regionMatches(0, input, index, it.length, ignoreCase)
                }
                if(result != null) {
                    return index to result
                }
            }
        } else {
            for(index in indices) {
                val result = strings.firstOrNull {
                    it.regionMatches(0, input, index, it.length, ignoreCase)
                }
                if(result != null) {
                    return index to result
                }
            }
        }
        return null
    }
}
