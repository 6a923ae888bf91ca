package imaging;

/**
 * A resource encoder that also reports its encode strategy.
 */
public interface StrategyFileEncoder
        extends ResourceEncoder {
    /**
     * The strategy may depend on options, so query it for each encode.
     */
    int getEncodeStrategy(EncodeOptions options);
}
