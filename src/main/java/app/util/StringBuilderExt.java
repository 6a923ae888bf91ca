package app.util;

/**
 * String-building helper shared by callers that concatenate two parts and keep appending.
 */
public final class StringBuilderExt {
    private StringBuilderExt() {
    }

    /**
     * A new builder holding a followed by b, ready for further appends.
     */
    public static StringBuilder startBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
}
