package imaging;

/**
 * An enumeration of formats that can be used to decode {@link android.graphics.Bitmap}s.
 */
public enum DecodeFormat {
    /**
     * ARGB_8888 uses four bytes per pixel; RGB_565 uses two and has no alpha.
     */
    PREFER_ARGB_8888,
    PREFER_RGB_565
}
