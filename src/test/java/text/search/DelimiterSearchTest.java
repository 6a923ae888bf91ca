/*
 * Checks that findDelimiter reports a match as an (index, length) pair, or null when there is
 * none.
 */
package text.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import kotlin.Pair;

import org.junit.Test;

public class DelimiterSearchTest {

    @Test
    public void firstListedStringWinsAtAPosition() {
        DelimiterSearch search = new DelimiterSearch(1, Arrays.asList("ab", "abc"), false);
        // Both strings match at index 2; the length 2 shows that "ab", listed first, wins over the
        // longer "abc".
        assertEquals(new Pair<>(2, 2), search.findDelimiter("xxabc", 0));
    }

    @Test
    public void charsMatchWithLengthOneAndIgnoringCase() {
        DelimiterSearch search = new DelimiterSearch(0, new char[]{'Q'}, true);
        // From index 1 the first 'q' is at 3; it matches 'Q' only when case is ignored, and
        // otherwise the result is null.
        assertEquals(new Pair<>(3, 1), search.findDelimiter("abcqq", 1));
        assertNull(new DelimiterSearch(0, new char[]{'Q'}, false).findDelimiter("abcqq", 0));
    }
}
