package app.util;

/**
 * Small string and hash helpers shared by the app's hand-written toString/hashCode code.
 */
public final class StringBuilderExt {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private StringBuilderExt() {
    }

    /**
     * A builder already holding a followed by b.
     */
    public static StringBuilder startBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * One step of a 31-style hash: adds the value's hash to h, then multiplies by m.
     */
    public static int combineHash(int value, int h, int m) {
        // Integer.hashCode(value) is the value itself, so h 0, value 5 and m 31 give 155. Overflow
        // wraps silently, as usual for hash codes.
        return (h + Integer.hashCode(value)) * m;
    }

    /**
     * The same hash step for a String field; a null string counts as 0.
     */
    public static int combineHash(String value, int h, int m) {
        return (h + (value == null ? 0 : value.hashCode())) * m;
    }

    /** A builder already holding a, s and b, in that order. */
    public static StringBuilder builderOf(String a, String s, String b) {
        return new StringBuilder().append(a).append(s).append(b);
    }

    /** A log line started as a + i + b (the rest is appended by the caller). */
    public static StringBuilder buildLogLine(String a, int i, String b) {
        return new StringBuilder().append(a).append(i).append(b);
    }

    /** Same step as combineHash (MenuItem.hashCode's name for it). */
    public static int addHash(int value, int h, int m) {
        // Delegates so that both names always give the same hash.
        return combineHash(value, h, m);
    }
}
