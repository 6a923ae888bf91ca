package app.media2;

public interface MediaDefaults {
    /**
     * Shared handle to the single MediaQuery instance.
     */
    public static final MediaQuery QUERY = MediaQuery.INSTANCE;
}
