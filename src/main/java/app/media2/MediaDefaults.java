package app.media2;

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
}
