package app.media2;

import app.media.FileItem;

import java.util.List;

public interface MediaDefaults {
    /**
     * Shared handle to the single MediaQuery instance.
     */
    public static final MediaQuery QUERY = MediaQuery.INSTANCE;

    /**
     * Selections the media directory lists pick by media type.
     */
    public static final String IMAGE_SELECTION = MediaQuery.IMAGE_SELECTION;
    public static final String VIDEO_SELECTION = MediaQuery.VIDEO_SELECTION;

    /**
     * Number of (non-empty, visible) image files on the external volume.
     */
    int countImages();

    int countVideos();

    int countAudio();

    int countDocuments();

    int countArchives();

    /**
     * Number of files of at least the repository's large-file size.
     */
    int countLargeFiles();

    /**
     * Number of files matching the selection.
     */
    int count(String selection);

    /**
     * Number of files matching the selection whose relative path holds the directory name.
     */
    int countInDirectory(String selection, String directory);

    /**
     * Files matching the selection in the given ORDER BY order; empty when the query fails. Blocks
     * the calling thread, so call it off the main thread.
     */
    List<FileItem> query(String selection, String sortOrder);

    /** All documents (the documents list's first category). */
    static String allSelection() {
        return MediaQuery.documentSelection();
    }

    /** Files whose names end in one of the extensions, e.g. (_display_name like '%.doc' OR ...). */
    static String extensionSelection(String... extensions) {
        StringBuilder builder = new StringBuilder();
        for (String extension : extensions) {
            if (builder.length() > 0) {
                builder.append(" OR ");
            }
            builder.append("_display_name like '%.").append(extension.replace("'", "''")).append("'");
        }
        return builder.length() == 0 ? null : builder.toString();
    }

    /** Text files: plain text and the other text formats. */
    String OTHER_SELECTION = MediaQuery.PLAIN_TEXT_SELECTION + " OR " + MediaQuery.OTHER_TEXT_SELECTION;

    /** Added to every documents query: non-empty files that aren't hidden. */
    static String extraSelection() {
        return MediaQuery.nonEmptyVisibleSelection(MediaQuery.INSTANCE, null);
    }
}
