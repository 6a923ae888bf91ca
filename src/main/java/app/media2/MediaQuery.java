/*
 * Builds SQL selection strings for MediaStore file queries, mostly from mime types, relative paths
 * and bucket names. The static block builds the shared constants once, in order: image, audio and
 * video clauses first, then APK and text clauses, then ALL_SELECTION, which ORs the media,
 * archive, document, APK and other text clauses. dirSelection and nonEmptyVisibleSelection wrap a
 * caller's selection in parentheses before they AND in more terms.
 */
package app.media2;

import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.util.StringBuilderExt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MediaQuery {
    /**
     * Columns read for each file row.
     */
    public static final String[] PROJECTION;
    public static final String APK_SELECTION;
    public static final String ALL_SELECTION;
    public static final Uri CONTENT_URI;
    public static final MediaQuery INSTANCE;
    public static final String OTHER_TEXT_SELECTION;
    public static final String IMAGE_SELECTION;
    public static final String AUDIO_SELECTION;
    public static final String VIDEO_SELECTION;
    public static final String PLAIN_TEXT_SELECTION;

    static {
        // INSTANCE is set before the other constants are built.
        MediaQuery mediaQuery = new MediaQuery();
        INSTANCE = mediaQuery;
        PROJECTION = new String[]{"_id", "_data", "relative_path", "_display_name", "date_modified", "mime_type", "_size", "duration"};
        // Both API levels query the "external" volume
        CONTENT_URI = Build.VERSION.SDK_INT >= 29 ? MediaStore.Files.getContentUri("external")
                : MediaStore.Files.getContentUri("external");
        // For example, "image" gives "mime_type like 'image%' ", which matches every image
        // subtype.
        IMAGE_SELECTION = mimeLikeSelection("image", true);
        AUDIO_SELECTION = mimeLikeSelection("audio", true);
        VIDEO_SELECTION = mimeLikeSelection("video", true);
        // Each of the three type names is mapped by SelectionMapper(1), and the results are joined
        // with " OR ". A limit of -1 means the list is never cut short.
        String mediaSelection = kotlin.collections.ArraysKt.joinToString(new String[]{"image", "audio", "video"}, " OR ", "", "", -1, "...", new SelectionMapper(1));
        // Gives "mime_type='application/vnd.android.package-archive' ", including the trailing
        // space.
        APK_SELECTION = mimeTypeSelection("application/vnd.android.package-archive", true);
        PLAIN_TEXT_SELECTION = mimeTypeSelection("text/plain", true);
        String otherTextSelection = mimeTypesSelection("text/csv", "application/rtf", "application/xml", "text/xml", "application/atom+xml", "text/html", "text/javascript", "application/json", "text/css");
        // mimeTypesSelection returns null only for an empty list, and nine types are passed here.
        // The empty-string fallback keeps the constant non-null.
        if (otherTextSelection == null) {
            otherTextSelection = "";
        }
        OTHER_TEXT_SELECTION = otherTextSelection;
        StringBuilder stringBuilder = StringBuilderExt.startBuilder(mediaSelection, " OR ");
        stringBuilder.append(archiveSelection()).append(" OR ");
        stringBuilder.append(documentSelection()).append(" OR ");
        stringBuilder.append(APK_SELECTION).append(" OR ");
        stringBuilder.append(OTHER_TEXT_SELECTION);
        // Every part is joined by OR alone, so order doesn't matter. Callers that AND another
        // condition onto this string must parenthesise it, as dirSelection does.
        ALL_SELECTION = stringBuilder.toString();
    }

    /**
     * The string is rebuilt on every call. The empty-string fallback covers the null that
     * mimeTypesSelection returns for no types.
     */
    public static String documentSelection() {
        String selection = mimeTypesSelection("application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/pdf", "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "text/plain", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        if (selection == null) {
            selection = "";
        }
        return selection;
    }

    /**
     * Covers zip, 7z, rar and gzip. The string is rebuilt on every call.
     */
    public static String archiveSelection() {
        String selection = mimeTypesSelection("application/zip", "application/x-7z-compressed", "application/vnd.rar", "application/gzip");
        if (selection == null) {
            selection = "";
        }
        return selection;
    }

    /**
     * With matches false the operator becomes "!=". The mime type is placed between quotes as
     * given, followed by a space.
     */
    public static String mimeTypeSelection(String mimeType, boolean matches) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("mime_type").append(matches ? "=" : "!=");
        stringBuilder.append(new StringBuilder(1).append("'").append(mimeType).append("' ").toString());
        String selection = stringBuilder.toString();
        return selection;
    }

    public static String mimeTypesSelection(String... mimeTypes) {
        // With no types there is nothing to OR together, so the caller gets null rather than an
        // empty clause.
        if (mimeTypes.length == 0) {
            return null;
        }
        return kotlin.collections.ArraysKt.joinToString(mimeTypes, " OR ", "", "", -1, "...", new SelectionMapper(0));
    }

    /**
     * With matches true, "video" gives "mime_type like 'video%' ". The % after the type makes it a
     * prefix match.
     */
    public static String mimeLikeSelection(String mimeType, boolean matches) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("mime_type").append(matches ? " like " : " not like");
        stringBuilder.append(new StringBuilder(1).append("'").append(mimeType).append("%' ").toString());
        String selection = stringBuilder.toString();
        return selection;
    }

    /**
     * Tracing selection "mime_type like 'image%' " with dirs {"DCIM"} gives "(mime_type like
     * 'image%' ) AND (relative_path like '%DCIM%' )". Only one part present yields just that part,
     * and neither part present yields null.
     */
    public static String dirSelection(String selection, String... dirs) {
        String relativePathSelection = relativePathSelection(Arrays.copyOf(dirs, dirs.length));
        boolean noSelection = selection == null || selection.length() == 0;
        if (relativePathSelection == null && noSelection) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (!noSelection) {
            stringBuilder.append("(");
            stringBuilder.append(selection);
            stringBuilder.append(")");
        }
        if (relativePathSelection != null) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(" AND ");
            }
            stringBuilder.append(relativePathSelection);
        }
        String result = stringBuilder.toString();
        return result;
    }

    /**
     * A null name becomes the text "null" through String.valueOf.
     */
    public static String bucketSelection(String bucketName) {
        StringBuilder stringBuilder = new StringBuilder();
        // Single quotes are doubled so the name stays inside the SQL literal
        stringBuilder.append("bucket_display_name='" + String.valueOf(bucketName).replace("'", "''") + "'");
        String selection = stringBuilder.toString();
        return selection;
    }

    /**
     * Blank entries are dropped, and null is returned when none are left. Tracing {"DCIM", "",
     * "Pictures"} gives "(relative_path like '%DCIM%'  OR relative_path like '%Pictures%' )".
     */
    public static String relativePathSelection(String... dirs) {
        List<String> nonBlankDirs = new ArrayList<>();
        for (String dir : dirs) {
            if (!kotlin.text.StringsKt.isBlank(dir)) {
                nonBlankDirs.add(dir);
            }
        }
        if (nonBlankDirs.isEmpty()) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder("(");
        Iterator<String> iterator = nonBlankDirs.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            int nextIndex = index + 1;
            // index turns negative only after int overflow, and the call then throws.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Single quotes are doubled so the directory stays inside the SQL literal
            stringBuilder.append("relative_path like '%" + iterator.next().replace("'", "''") + "%' ");
            // OR goes between entries and never after the last one.
            if (index != nonBlankDirs.size() - 1) {
                stringBuilder.append(" OR ");
            }
            index = nextIndex;
        }
        stringBuilder.append(")");
        String selection = stringBuilder.toString();
        return selection;
    }

    /**
     * Tracing selection "mime_type='text/plain' " gives "_size> 0 AND _display_name not like '.%'
     * AND (mime_type='text/plain' )". A null or empty selection leaves only the size and dot-name
     * terms.
     */
    public static String nonEmptyVisibleSelection(MediaQuery query, String selection) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("_size> 0" + " AND _display_name not like '.%'");
        boolean hasSelection = selection != null && selection.length() != 0;
        if (hasSelection) {
            stringBuilder.append(" AND (" + selection + ")");
        }
        String result = stringBuilder.toString();
        return result;
    }
}
