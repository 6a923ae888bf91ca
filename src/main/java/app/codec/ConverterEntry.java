/*
 * Immutable record tying a source class and a target class to the Transformer that converts
 * between them.
 */
package app.codec;

public final class ConverterEntry {
    public final Class fromType;
    public final Class toType;
    public final Transformer converter;

    public ConverterEntry(Class fromType, Class toType, Transformer converter) {
        this.fromType = fromType;
        this.toType = toType;
        this.converter = converter;
    }
}
