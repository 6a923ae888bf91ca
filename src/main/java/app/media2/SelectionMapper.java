package app.media2;

import kotlin.jvm.functions.Function1;

/**
 * Turns one MIME type into its selection clause for joinToString: kind 0 an exact match
 * (mime_type='x'), any other kind a prefix match (mime_type like 'x%').
 */
public final class SelectionMapper implements Function1<String, String> {
    public final int kind;

    public SelectionMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final String invoke(String mimeType) {
        // Only 0 gives an exact match. Any other kind, including unexpected values, gets the
        // prefix match.
        if (kind == 0) {
            return MediaQuery.mimeTypeSelection(mimeType, true);
        }
        return MediaQuery.mimeLikeSelection(mimeType, true);
    }
}
