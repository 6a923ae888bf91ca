/*
 * The two color spaces an image can be tagged with: sRGB and Display P3.
 */
package imaging;

public enum ColorSpace2 {
    SRGB,
    DISPLAY_P3
}
